/*
 * Histórico entity that also records the ato pessoal and regime de trabalho codes of a change.
 */
package br.gov.pi.tce.sagres.entity;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class HistoricoFuncional extends Historico {
	/**
	 * Tests expect a critique for ato 6 and use ato 36 for an active servidor absent from the
	 * folha.
	 */
	@ManyToOne
	private AtoPessoal atoPessoal;
	@ManyToOne
	private RegimeTrabalho regimeTrabalho;

	public AtoPessoal getAtoPessoal() {
		return atoPessoal;
	}

	public void setAtoPessoal(AtoPessoal atoPessoal) {
		this.atoPessoal = atoPessoal;
	}

	public RegimeTrabalho getRegimeTrabalho() {
		return regimeTrabalho;
	}

	public void setRegimeTrabalho(RegimeTrabalho regimeTrabalho) {
		this.regimeTrabalho = regimeTrabalho;
	}
}
