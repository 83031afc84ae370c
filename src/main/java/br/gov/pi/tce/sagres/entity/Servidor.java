/*
 * JPA entity for a servidor as sent in one reference month. It holds the name, the CPF and the
 * parents' CPFs, birth and death dates, origin matrícula and name, and a link to a
 * SituacaoFuncional row. Folhas and both history kinds point to it through many-to-one links.
 */
package br.gov.pi.tce.sagres.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class Servidor extends RegistroMensal {
	private String nome;
	/**
	 * The validator tests expect a critique for a CPF with a wrong check digit, such as
	 * 52998224726.
	 */
	private String cpf;
	private String cpfMae;
	private String cpfPai;
	private Date dataNascimento;
	private Date dataObito;
	private String matriculaServidorOrigem;
	private String nomeServidorOrigem;
	/**
	 * Exemplo.servidor always links situação funcional 1.
	 */
	@ManyToOne
	private SituacaoFuncional situacaoFuncional;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getCpfMae() {
		return cpfMae;
	}

	public void setCpfMae(String cpfMae) {
		this.cpfMae = cpfMae;
	}

	public String getCpfPai() {
		return cpfPai;
	}

	public void setCpfPai(String cpfPai) {
		this.cpfPai = cpfPai;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public Date getDataObito() {
		return dataObito;
	}

	public void setDataObito(Date dataObito) {
		this.dataObito = dataObito;
	}

	public String getMatriculaServidorOrigem() {
		return matriculaServidorOrigem;
	}

	public void setMatriculaServidorOrigem(String matriculaServidorOrigem) {
		this.matriculaServidorOrigem = matriculaServidorOrigem;
	}

	public String getNomeServidorOrigem() {
		return nomeServidorOrigem;
	}

	public void setNomeServidorOrigem(String nomeServidorOrigem) {
		this.nomeServidorOrigem = nomeServidorOrigem;
	}

	public SituacaoFuncional getSituacaoFuncional() {
		return situacaoFuncional;
	}

	public void setSituacaoFuncional(SituacaoFuncional situacaoFuncional) {
		this.situacaoFuncional = situacaoFuncional;
	}

	@Override
	public String toString() {
		// Reused inside the toString of FolhaPagamento and Historico, and so inside critique
		// messages, for example "servidor Maria da Silva, CPF 52998224725".
		return "servidor " + nome + ", CPF " + cpf;
	}
}
