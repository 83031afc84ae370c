/*
 * Mapped superclass for dated changes to a servidor. It adds the servidor link and dataAlteracao
 * to RegistroMensal's id and reference month; HistoricoFuncional and HistoricoPessoal extend it.
 */
package br.gov.pi.tce.sagres.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * A change in a servidor's records, dated by dataAlteracao.
 */
@MappedSuperclass
public abstract class Historico extends RegistroMensal {
	@ManyToOne
	private Servidor servidor;
	private Date dataAlteracao;

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	@Override
	public String toString() {
		// For example "servidor Maria da Silva, CPF 52998224725, data 15/01/2023"; the tests quote
		// it in critiques.
		return servidor + ", data " + new SimpleDateFormat("dd/MM/yyyy").format(dataAlteracao);
	}
}
