/*
 * JPA entity for a dependente reported by a UnidadeGestora in a reference month: CPF, birth date
 * and inclusion date, tied to the UG and not to a servidor.
 */
package br.gov.pi.tce.sagres.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class Dependente extends RegistroMensal {
	private String cpfDependente;
	private Date dataNascimento;
	private Date dataInclusao;
	@ManyToOne
	private UnidadeGestora unidadeGestora;

	public String getCpfDependente() {
		return cpfDependente;
	}

	public void setCpfDependente(String cpfDependente) {
		this.cpfDependente = cpfDependente;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public UnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}

	public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}

	@Override
	public String toString() {
		// Gives, for example, "dependente CPF 11144477735, nascido em 20/06/2015"; the validator
		// tests embed this text in their expected critiques, so changing it changes those
		// messages.
		return "dependente CPF " + cpfDependente + ", nascido em "
				+ new SimpleDateFormat("dd/MM/yyyy").format(dataNascimento);
	}
}
