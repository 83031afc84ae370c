/*
 * Tests PersonnelRecordValidator on a correct month, 03/2023, built with Exemplo's helpers. Each
 * test alters one managed entity, calls validate() and checks the critique strings. Expected
 * messages embed the entities' toString text, so the two must match exactly. A contains check
 * allows other critiques, while assertEquals with a list demands that one alone. Nothing is
 * committed.
 */
package br.gov.pi.tce.sagres.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.pi.tce.sagres.entity.Dependente;
import br.gov.pi.tce.sagres.entity.FolhaPagamento;
import br.gov.pi.tce.sagres.entity.HistoricoFuncional;
import br.gov.pi.tce.sagres.entity.HistoricoPessoal;
import br.gov.pi.tce.sagres.entity.Servidor;
import br.gov.pi.tce.sagres.entity.UnidadeGestora;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test starts from a month of March 2023 without mistakes and changes one thing.
 */
class PersonnelRecordValidatorTest {
	private EntityManager em;
	private UnidadeGestora ug;
	private Servidor servidor;
	private HistoricoPessoal pessoal;
	private HistoricoFuncional funcional;
	private Dependente dependente;
	private FolhaPagamento folha;

	/**
	 * Baseline month: a valid CPF, both histories dated 15/01/2023, a dependente born in 2015, and
	 * a folha with total 800+150+50 = 1000.00 and net 1000−110−40−0−50 = 800.00.
	 */
	@BeforeEach
	void mesSemErros() {
		em = Exemplo.abrirBanco();
		ug = Exemplo.unidadeGestora(em, "101", 2023, 3);
		servidor = Exemplo.servidor(em, ug, "Maria da Silva", "52998224725");
		pessoal = Exemplo.historicoPessoal(em, servidor, "2023-01-15");
		funcional = Exemplo.historicoFuncional(em, servidor, "2023-01-15", 1, 1);
		dependente = Exemplo.dependente(em, ug, "11144477735", "2015-06-20", "2016-01-10");
		folha = Exemplo.folha(em, servidor, "800.00", "150.00", "50.00", "1000.00", "110.00", "40.00", "0.00",
				"50.00", "800.00");
	}

	@AfterEach
	void fecharBanco() {
		em.getEntityManagerFactory().close();
	}

	/**
	 * A fresh validator on each call lets a test change data and validate again.
	 */
	private List<String> criticas() {
		return new PersonnelRecordValidator(em, ug).validate();
	}

	/**
	 * Each null argument on its own must be rejected.
	 */
	@Test
	void construtorRecusaNulos() {
		assertThrows(IllegalArgumentException.class, () -> new PersonnelRecordValidator(null, ug));
		assertThrows(IllegalArgumentException.class, () -> new PersonnelRecordValidator(em, null));
	}

	@Test
	void mesSemErrosNaoTemCritica() {
		assertEquals(List.of(), criticas());
	}

	/**
	 * Only the second check digit changes, 5 to 6; the message quotes the servidor's toString.
	 */
	@Test
	void servidorComCpfInvalido() {
		servidor.setCpf("52998224726");
		assertTrue(criticas().contains("O CPF informado para o servidor (servidor Maria da Silva, CPF 52998224726) é"
				+ " inválido. Para corrigir acesse Informes >> Servidor"));
	}

	/**
	 * A second history with ato 6 joins the valid one; of the forbidden 6, 7 and 99, only 6 is
	 * exercised.
	 */
	@Test
	void historicoFuncionalComAtoPessoalProibido() {
		HistoricoFuncional proibido = Exemplo.historicoFuncional(em, servidor, "2023-01-15", 6, 1);
		assertTrue(criticas().contains("O tipo de ato pessoal deve ser diferente de 6, 7 e 99. (" + proibido
				+ ") Para corrigir acesse Informes >> Servidor"));
	}

	@Test
	void historicoPessoalDepoisDaCompetencia() {
		pessoal.setDataAlteracao(Date.valueOf("2023-04-01"));
		assertTrue(criticas().contains("O mês e ano da data de alteração do histórico pessoal (" + pessoal
				+ ") tem que ser menor ou igual ao mês e ano de competência. Para corrigir acesse Informes >> Servidor"));
	}

	/**
	 * Same year, birth month 4 against competência month 3.
	 */
	@Test
	void dependenteNascidoDepoisDoMesDeCompetenciaNoMesmoAno() {
		dependente.setDataNascimento(Date.valueOf("2023-04-05"));
		dependente.setDataInclusao(Date.valueOf("2023-04-05"));
		assertTrue(criticas().contains("O mês da data de nascimento do dependente (" + dependente
				+ ") é maior que o mês de competência. Para corrigir acesse Informes >> Servidor"));
	}

	/**
	 * mesFolha 4 against reference month 3; assertEquals shows that no other rule fires.
	 */
	@Test
	void folhaDeMesPosteriorACompetencia() {
		folha.setMesFolha((short) 4);
		assertEquals(List.of("O mês da folha (" + folha
				+ ") é maior que o mês de competência. Para corrigir acesse Informes >> Folha Pagamento"), criticas());
	}

	/**
	 * The first servidor has no histórico funcional, which must not stop the scan of the others.
	 */
	@Test
	void servidorAtivoForaDaFolha() {
		em.remove(funcional);
		// None of these four has a folha: the assertions report ato 36 with regime 1 and ato 5
		// with regime 2, but not ato 8 with regime 1 nor ato 5 with regime 1.
		Servidor admitido = servidorSemFolha("Ana Lima", "12345678909", 36, 1);
		Servidor regimeDois = servidorSemFolha("Rui Alves", "98765432100", 5, 2);
		servidorSemFolha("Exonerado", "11144477735", 8, 1);
		servidorSemFolha("Regime Um", "11144477735", 5, 1);
		List<String> criticas = criticas();
		assertEquals(2, criticas.stream().filter(c -> c.startsWith("Servidor ativo")).count());
		assertTrue(criticas.contains("Servidor ativo que está fora da folha de pagamento: CPF= 12345678909 NOME = "
				+ admitido.getNome() + ". Verifique o tipo de ato do ultimo histórico funcional informado."));
		assertTrue(criticas.stream().anyMatch(c -> c.contains("NOME = " + regimeDois.getNome() + ".")));
	}

	@Test
	void folhaVaziaDependeDoCodigoDaUgEDosMesesAnteriores() {
		String vazia = "A folha de pagamento não pode ser vazia. Para corrigir acesse Informes >> Folha Pagamento";
		// With UG code 101, a month without a folha is critiqued.
		em.remove(folha);
		assertTrue(criticas().contains(vazia));
		// With code 201 and no folha in any month, it is not.
		ug.setCodigoUG("201");
		assertFalse(criticas().contains(vazia));
		// A folha of the earlier reference month 2 brings the critique back for code 201.
		Exemplo.folha(em, servidor, "800.00", "150.00", "50.00", "1000.00", "110.00", "40.00", "0.00", "50.00",
				"800.00").setMesReferencia((short) 2);
		assertTrue(criticas().contains(vazia));
	}

	@Test
	void remuneracaoTotalELiquidaSeguemAsSomas() {
		// Scale is ignored: 1000.0 is accepted against the sum 1000.00.
		folha.setRemuneracaoTotal(new BigDecimal("1000.0"));
		assertEquals(List.of(), criticas());
		// Net 799.99 = 999.99 − 200 still agrees with the deductions, so only the total is
		// critiqued.
		folha.setRemuneracaoTotal(new BigDecimal("999.99"));
		folha.setRemuneracaoLiquida(new BigDecimal("799.99"));
		assertEquals(List.of("A remuneração total (" + folha + ") deve obedecer à regra: Remuneração total ="
				+ " Vencimento base + Gratificações + Outras vantagens. Para corrigir acesse Informes >> Folha Pagamento"),
				criticas());
		// Putting the total back to 1000.00 makes the expected net 800.00, so 799.99 draws only
		// the net critique, whose text has two spaces before the parenthesis.
		folha.setRemuneracaoTotal(new BigDecimal("1000.00"));
		List<String> criticas = criticas();
		assertEquals(1, criticas.size());
		assertTrue(criticas.get(0).startsWith("A remuneração líquida  (" + folha + ") deve obedecer à regra"));
	}

	/**
	 * A null vencimento base counts as zero in the total, and a null remuneração líquida is not
	 * compared.
	 */
	@Test
	void folhaComVencimentoBaseOuLiquidaNulos() {
		// Total 200.00 = 0 + 150 + 50 and net 0.00 = 200 − 200 both match their sums, so the one
		// critique is the zero net in this tipo 1 folha.
		folha.setVencimentoBase(null);
		folha.setRemuneracaoTotal(new BigDecimal("200.00"));
		folha.setRemuneracaoLiquida(new BigDecimal("0.00"));
		assertEquals(List.of("A remuneração líquida (" + folha + ") só pode ser zero ou nula em folhas extras ou de 13º."
				+ " Para corrigir acesse Informes >> Folha Pagamento"), criticas());
		folha.setVencimentoBase(new BigDecimal("800.00"));
		folha.setRemuneracaoTotal(new BigDecimal("1000.00"));
		folha.setRemuneracaoLiquida(null);
		assertEquals(List.of(), criticas());
	}

	private Servidor servidorSemFolha(String nome, String cpf, int ato, int regime) {
		Servidor semFolha = Exemplo.servidor(em, ug, nome, cpf);
		Exemplo.historicoPessoal(em, semFolha, "2023-01-15");
		Exemplo.historicoFuncional(em, semFolha, "2023-01-15", ato, regime);
		return semFolha;
	}
}
