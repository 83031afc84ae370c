/*
 * JPA entity for one servidor's line in a folha: the earnings, their total, the deductions and the
 * net pay, plus the month and year the folha belongs to. That month is kept apart from the
 * inherited reference month the line was sent in. Per the validator tests, the total must equal
 * the three earnings, and the net must equal the total less the four deductions.
 */
package br.gov.pi.tce.sagres.entity;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class FolhaPagamento extends RegistroMensal {
	@ManyToOne
	private Servidor servidor;
	/**
	 * Month and year of the folha itself; Exemplo copies them from the servidor's reference month,
	 * and the tests expect a critique when mesFolha is later than competência.
	 */
	private Short anoFolha;
	private Short mesFolha;
	/**
	 * Exemplo always merges the TipoFolha row with id 1, the regular folha.
	 */
	@ManyToOne
	private TipoFolha tipoFolha;
	/**
	 * Earnings summed into remuneracaoTotal, for example 800.00 + 150.00 + 50.00 = 1000.00; the
	 * tests count a null vencimentoBase as zero.
	 */
	private BigDecimal vencimentoBase;
	private BigDecimal gratificacoes;
	private BigDecimal outrasVantagens;
	private BigDecimal remuneracaoTotal;
	/**
	 * Deductions taken from the total to reach the net: 1000.00 − 110.00 − 40.00 − 0.00 − 50.00 =
	 * 800.00.
	 */
	private BigDecimal contribuicaoPrevidenciaria;
	private BigDecimal impostoDeRenda;
	private BigDecimal outrosDescontos;
	private BigDecimal consignacoes;
	private BigDecimal remuneracaoLiquida;

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public Short getAnoFolha() {
		return anoFolha;
	}

	public void setAnoFolha(Short anoFolha) {
		this.anoFolha = anoFolha;
	}

	public Short getMesFolha() {
		return mesFolha;
	}

	public void setMesFolha(Short mesFolha) {
		this.mesFolha = mesFolha;
	}

	public TipoFolha getTipoFolha() {
		return tipoFolha;
	}

	public void setTipoFolha(TipoFolha tipoFolha) {
		this.tipoFolha = tipoFolha;
	}

	public BigDecimal getVencimentoBase() {
		return vencimentoBase;
	}

	public void setVencimentoBase(BigDecimal vencimentoBase) {
		this.vencimentoBase = vencimentoBase;
	}

	public BigDecimal getGratificacoes() {
		return gratificacoes;
	}

	public void setGratificacoes(BigDecimal gratificacoes) {
		this.gratificacoes = gratificacoes;
	}

	public BigDecimal getOutrasVantagens() {
		return outrasVantagens;
	}

	public void setOutrasVantagens(BigDecimal outrasVantagens) {
		this.outrasVantagens = outrasVantagens;
	}

	public BigDecimal getRemuneracaoTotal() {
		return remuneracaoTotal;
	}

	public void setRemuneracaoTotal(BigDecimal remuneracaoTotal) {
		this.remuneracaoTotal = remuneracaoTotal;
	}

	public BigDecimal getContribuicaoPrevidenciaria() {
		return contribuicaoPrevidenciaria;
	}

	public void setContribuicaoPrevidenciaria(BigDecimal contribuicaoPrevidenciaria) {
		this.contribuicaoPrevidenciaria = contribuicaoPrevidenciaria;
	}

	public BigDecimal getImpostoDeRenda() {
		return impostoDeRenda;
	}

	public void setImpostoDeRenda(BigDecimal impostoDeRenda) {
		this.impostoDeRenda = impostoDeRenda;
	}

	public BigDecimal getOutrosDescontos() {
		return outrosDescontos;
	}

	public void setOutrosDescontos(BigDecimal outrosDescontos) {
		this.outrosDescontos = outrosDescontos;
	}

	public BigDecimal getConsignacoes() {
		return consignacoes;
	}

	public void setConsignacoes(BigDecimal consignacoes) {
		this.consignacoes = consignacoes;
	}

	public BigDecimal getRemuneracaoLiquida() {
		return remuneracaoLiquida;
	}

	public void setRemuneracaoLiquida(BigDecimal remuneracaoLiquida) {
		this.remuneracaoLiquida = remuneracaoLiquida;
	}

	@Override
	public String toString() {
		// Built on Servidor.toString, for example "servidor Maria da Silva, CPF 52998224725, folha
		// de 3/2023".
		return servidor + ", folha de " + mesFolha + "/" + anoFolha;
	}
}
