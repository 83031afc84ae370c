/*
 * Checks one reporting unit's personnel data for its reference month and year and collects
 * readable Portuguese error messages. validate runs each check in a fixed order and concatenates
 * their message lists. Each check runs JPQL through the shared entityManager. Most filter by the
 * unitadeGestora's anoReferencia and mesReferencia; the last check loads every Servidor row. Build
 * the object with a non-null EntityManager and unit, then call validate; an empty result means no
 * check fired.
 */
package br.gov.pi.tce.sagres.validation;

import br.gov.pi.tce.sagres.entity.Dependente;
import br.gov.pi.tce.sagres.entity.FolhaPagamento;
import br.gov.pi.tce.sagres.entity.HistoricoFuncional;
import br.gov.pi.tce.sagres.entity.HistoricoPessoal;
import br.gov.pi.tce.sagres.entity.Servidor;
import br.gov.pi.tce.sagres.entity.UnidadeGestora;
import br.gov.pi.tce.sagres.utilssagres.MedidorTempo;
import br.gov.pi.tce.sagres.utilssagres.UtilsSagres;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.log4j.Logger;

public class PersonnelRecordValidator {
	/**
	 * Runs every query in the class. Most queries are built by concatenating the unit's reference
	 * values into the JPQL text.
	 */
	private EntityManager entityManager;
	/**
	 * Source of anoReferencia, mesReferencia and codigoUG for all checks.
	 */
	private UnidadeGestora unidadeGestora;
	private Logger logger = Logger.getLogger(PersonnelRecordValidator.class);
	/**
	 * Records elapsed-time checkpoints; only validateEmployees uses it.
	 */
	private MedidorTempo timer = new MedidorTempo();

	/**
	 * The fields are assigned before the null checks, but a thrown IllegalArgumentException means
	 * no instance is returned, so a built validator always holds non-null values.
	 */
	public PersonnelRecordValidator(EntityManager em, UnidadeGestora ug) {
		this.entityManager = em;
		this.unidadeGestora = ug;

		if (em == null) {
			throw new IllegalArgumentException("O EntityManager não pode ser nulo.");
		}
		if (ug == null) {
			throw new IllegalArgumentException("A unidade gestora não pode ser nula.");
		}
	}

	/**
	 * Runs the checks in a fixed order. After each of the first five, a "\n" entry is added
	 * whenever the list is non-empty so far, even if that step added nothing. Example: if
	 * employees yield two messages and functional history yields none, "\n" is added after each of
	 * those steps. No separator follows payroll or the final check.
	 */
	public List<String> validate() {
		List<String> listaCriticas = new ArrayList<>();

		listaCriticas.addAll(validatePosition());
		// Each stage prints to standard output and logs at warn level when it finishes, whatever
		// its result.
		System.out.println("validarCargo-Ok");
		logger.warn("Fim-Cargo!");
		if (!listaCriticas.isEmpty()) {
			listaCriticas.add("\n");
		}

		listaCriticas.addAll(validateEmployees());
		System.out.println("validarServidor-Ok");
		logger.warn("Fim-Servidor!");
		if (!listaCriticas.isEmpty()) {
			listaCriticas.add("\n");
		}

		listaCriticas.addAll(validateFunctionalHistory());
		System.out.println("validarHistoricoFuncional-Ok");
		logger.warn("Fim-validarHistoricoFuncional!");
		if (!listaCriticas.isEmpty()) {
			listaCriticas.add("\n");
		}

		listaCriticas.addAll(validatePersonalHistory());
		System.out.println("validarHistoricoPessoal-Ok");
		logger.warn("Fim-validarHistoricoPessoal!");
		if (!listaCriticas.isEmpty()) {
			listaCriticas.add("\n");
		}

		listaCriticas.addAll(validateDependents());
		System.out.println("validarDependente-Ok");
		logger.warn("Fim-validarDependente");
		if (!listaCriticas.isEmpty()) {
			listaCriticas.add("\n");
		}

		listaCriticas.addAll(validatePayroll());
		System.out.println("validarFolhaPagamento-Ok");
		logger.warn("Fim-validarFolhaPagamento");

		listaCriticas.addAll(validateActiveEmployeesOutOfPayroll());
		System.out.println("validarSituacaoServido-Ok");
		logger.warn("Fim-validarSituacaoServido");

		return listaCriticas;
	}

	private List<String> validatePosition() {
		List<String> listaCriticas = new ArrayList<>();
		return listaCriticas;
	}

	/**
	 * Loads the functional histories of the reference month. The date checks form an else-if
	 * chain, so a record gets at most one date message. Example: with reference 2020/03, a change
	 * in April 2020 fails the month test (4 > 3, same year), and a change in 2021 fails the year
	 * test. The before-1900 test is reached only when the date is not later than the reference.
	 */
	private List<String> validateFunctionalHistory() {
		List<String> listaCriticas = new ArrayList<>();
		// Each code has '#' on both sides, so the lookup "#" + n + "#" matches whole numbers only.
		// For example, 6 finds "#6#", while 66 builds "#66#", which is absent.
		String tipoAtoPessoalInvalido = "#6#7#99#";
		List<HistoricoFuncional> resultados = entityManager
				.createQuery("From HistoricoFuncional where anoReferencia = " + unidadeGestora.getAnoReferencia()
						+ " and mesReferencia = " + unidadeGestora.getMesReferencia())
				.getResultList();

		// Null elements are skipped. dataAlteracao and atoPessoal must be non-null; a null one
		// throws NullPointerException out of validate, because no handler surrounds this loop.
		for (HistoricoFuncional historicoFuncional : resultados) {
			if (historicoFuncional != null) {
				// getYear is treated as years since 1900 and getMonth as zero-based, so 1900 and 1
				// are added before comparing with the reference values.
				if (historicoFuncional.getDataAlteracao().getYear() + 1900 > historicoFuncional.getAnoReferencia()
						.shortValue()) {
					listaCriticas
							.add("O mês e ano da data de movimentação do histórico funcional ("
									+ historicoFuncional.toString()
									+ ") tem que ser menor ou igual ao mês e ano de competência. Para corrigir acesse Informes >> Servidor");
				} else if (historicoFuncional.getDataAlteracao().getMonth() + 1 > historicoFuncional.getMesReferencia()
						.shortValue()
						&& historicoFuncional.getDataAlteracao().getYear() + 1900 == historicoFuncional
								.getAnoReferencia().shortValue()) {
					listaCriticas
							.add("O mês e ano da data de movimentação do histórico funcional ("
									+ historicoFuncional.toString()
									+ ") tem que ser menor ou igual ao mês e ano de competência. Para corrigir acesse Informes >> Servidor");
				} else if (historicoFuncional.getDataAlteracao().getYear() + 1900 < 1900) {
					listaCriticas.add("O ano da data de movimentação do histórico funcional ("
							+ historicoFuncional.toString()
							+ ") tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
				// This check is separate from the date chain, so one record can get both a date
				// message and an act-type message.
				if (tipoAtoPessoalInvalido.contains("#" + historicoFuncional.getAtoPessoal().getNumero() + "#")) {
					listaCriticas.add("O tipo de ato pessoal deve ser diferente de 6, 7 e 99. ("
							+ historicoFuncional.toString() + ") Para corrigir acesse Informes >> Servidor");
				}
			}
		}
		return listaCriticas;
	}

	/**
	 * Searched for '#' followed by the first character of codigoUG. A unit whose prefix is found
	 * here must send a payroll, whatever its earlier months hold.
	 */
	private String ugCodesRequiringPayroll = "#1#a a2";

	/**
	 * Fetches this month's payroll rows and those of earlier months in the same year. The
	 * emptiness check runs only when the current month has no rows. The per-row checks are
	 * independent, so one row can collect several messages.
	 */
	private List<String> validatePayroll() {
		List<String> listaCriticas = new ArrayList<>();
		List<FolhaPagamento> resultados = entityManager
				.createQuery("From FolhaPagamento where anoReferencia = " + unidadeGestora.getAnoReferencia()
						+ " and mesReferencia = " + unidadeGestora.getMesReferencia())
				.getResultList();
		// Filters with mesReferencia less than the reference month. In month 1 this finds nothing,
		// so only the unit-code test can then flag an empty payroll.
		List<FolhaPagamento> folhaMesesAnteriores = entityManager
				.createQuery("From FolhaPagamento where anoReferencia = " + unidadeGestora.getAnoReferencia()
						+ " and mesReferencia < " + unidadeGestora.getMesReferencia())
				.getResultList();
		if (resultados.size() == 0) {
			// substring(0, 1) needs a non-empty codigoUG; an empty code throws
			// StringIndexOutOfBoundsException.
			boolean deveConterFolha = ugCodesRequiringPayroll
					.contains("#" + unidadeGestora.getCodigoUG().substring(0, 1));
			if (deveConterFolha || !folhaMesesAnteriores.isEmpty()) {
				listaCriticas.add("A folha de pagamento não pode ser vazia. Para corrigir acesse Informes >> Folha Pagamento");
			}
		}

		for (FolhaPagamento folhaPagamento : resultados) {
			if (folhaPagamento != null) {
				if (folhaPagamento.getAnoFolha() != null
						&& folhaPagamento.getAnoFolha().intValue() > folhaPagamento.getAnoReferencia().shortValue()) {
					listaCriticas.add("O ano da folha (" + folhaPagamento.toString()
							+ ") é maior que o ano de competência. Para corrigir acesse Informes >> Folha Pagamento");
				}

				if (folhaPagamento.getAnoFolha() != null && folhaPagamento.getAnoFolha().intValue() < 1900) {
					listaCriticas.add("O ano da folha (" + folhaPagamento.toString()
							+ ") é inválido. Para corrigir acesse Informes >> Folha Pagamento");
				}

				// Applies only when the payroll year is at least the reference year. Example: with
				// reference 2020/03, a row for 2019/12 gets no month message because its year is
				// lower.
				if (folhaPagamento.getMesFolha() != null && folhaPagamento.getAnoFolha() != null
						&& folhaPagamento.getMesFolha().intValue() > folhaPagamento.getMesReferencia().shortValue()
						&& folhaPagamento.getAnoFolha().intValue() >= folhaPagamento.getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês da folha (" + folhaPagamento.toString()
							+ ") é maior que o mês de competência. Para corrigir acesse Informes >> Folha Pagamento");
				}

				// RoundingMode.UP rounds away from zero: 0.01 becomes 1, so only a base salary that
				// is exactly zero gives 0 here. A null base salary leaves the rounded value null.
				// longValueExact throws ArithmeticException if the rounded value does not fit in a
				// long.
				Long vencimentoBaseArredondado = folhaPagamento.getVencimentoBase() == null ? null
						: folhaPagamento.getVencimentoBase().setScale(0, RoundingMode.UP).longValueExact();

				// Fires only for rows whose tipoFolha id equals 1. The literal is boxed to Short,
				// so equals matches only a Short id. A null base salary counts the same as a zero
				// one.
				if ((folhaPagamento.getVencimentoBase() == null || vencimentoBaseArredondado == 0L)
						&& folhaPagamento.getTipoFolha().getId().equals((short) 1)) {
					listaCriticas.add("A remuneração líquida (" + folhaPagamento.toString()
							+ ") só pode ser zero ou nula em folhas extras ou de 13º. Para corrigir acesse Informes >> Folha Pagamento");
				}

				// Skipped when either amount is null.
				if (folhaPagamento.getRemuneracaoLiquida() != null && folhaPagamento.getRemuneracaoTotal() != null) {
					if (folhaPagamento.getRemuneracaoLiquida().compareTo(folhaPagamento.getRemuneracaoTotal()) > 0) {
						listaCriticas.add("A remuneração líquida (" + folhaPagamento.toString()
								+ ") é maior que a remuneração total. Para corrigir acesse Informes >> Folha Pagamento");
					}
				}

				// Recomputes the total with a null base salary counted as zero. gratificacoes and
				// outrasVantagens must be non-null. compareTo ignores scale, so 1250.0 equals
				// 1250.00. Example: 1000.00 + 200.00 + 50.00 = 1250.00 must match
				// remuneracaoTotal.
				BigDecimal remuneracaoTotal = (folhaPagamento.getVencimentoBase() == null ? BigDecimal.ZERO
						: folhaPagamento.getVencimentoBase()).add(folhaPagamento.getGratificacoes())
						.add(folhaPagamento.getOutrasVantagens());
				if (folhaPagamento.getRemuneracaoTotal().compareTo(remuneracaoTotal) != 0) {
					listaCriticas.add("A remuneração total (" + folhaPagamento.toString()
							+ ") deve obedecer à regra: Remuneração total = Vencimento base + Gratificações + Outras vantagens. Para corrigir acesse Informes >> Folha Pagamento");
				}

				// Expected net pay is the total minus the four deduction fields, each of which
				// must be non-null. Example: 1250.00 − 137.50 − 12.50 − 0 − 100.00 = 1000.00. The
				// comparison is made only when the stored net value is non-null.
				BigDecimal remuneracaoLiquida = folhaPagamento.getRemuneracaoTotal()
						.subtract(folhaPagamento.getContribuicaoPrevidenciaria());
				remuneracaoLiquida = remuneracaoLiquida.subtract(folhaPagamento.getImpostoDeRenda());
				remuneracaoLiquida = remuneracaoLiquida.subtract(folhaPagamento.getOutrosDescontos());
				remuneracaoLiquida = remuneracaoLiquida.subtract(folhaPagamento.getConsignacoes());
				if (folhaPagamento.getRemuneracaoLiquida() != null
						&& folhaPagamento.getRemuneracaoLiquida().compareTo(remuneracaoLiquida) != 0) {
					listaCriticas.add("A remuneração líquida  (" + folhaPagamento.toString()
							+ ") deve obedecer à regra: Remuneração líquida = Remuneração total - Desconto previdenciário - Desconto imposto de renda - Outros descontos - \nConsignações. Para corrigir acesse Informes >> Folha Pagamento");
				}

			}
		}
		return listaCriticas;
	}

	/**
	 * Applies the same three-way date chain as the functional history check to personal histories
	 * of the reference month, without the act-type check.
	 */
	private List<String> validatePersonalHistory() {
		List<String> listaCriticas = new ArrayList<>();
		List<HistoricoPessoal> resultados = entityManager
				.createQuery("From HistoricoPessoal where anoReferencia = " + unidadeGestora.getAnoReferencia()
						+ " and mesReferencia = " + unidadeGestora.getMesReferencia())
				.getResultList();
		for (HistoricoPessoal historicoPessoal : resultados) {
			if (historicoPessoal != null) {
				if (historicoPessoal.getDataAlteracao().getYear() + 1900 > historicoPessoal.getAnoReferencia()
						.shortValue()) {
					listaCriticas
							.add("O mês e ano da data de alteração do histórico pessoal ("
									+ historicoPessoal.toString()
									+ ") tem que ser menor ou igual ao mês e ano de competência. Para corrigir acesse Informes >> Servidor");
				} else if (historicoPessoal.getDataAlteracao().getMonth() + 1 > historicoPessoal.getMesReferencia()
						.shortValue()
						&& historicoPessoal.getDataAlteracao().getYear() + 1900 == historicoPessoal.getAnoReferencia()
								.shortValue()) {
					listaCriticas
							.add("O mês e ano da data de alteração do histórico pessoal ("
									+ historicoPessoal.toString()
									+ ") tem que ser menor ou igual ao mês e ano de competência. Para corrigir acesse Informes >> Servidor");
				} else if (historicoPessoal.getDataAlteracao().getYear() + 1900 < 1900) {
					listaCriticas.add("O ano da data de movimentação do histórico pessoal ("
							+ historicoPessoal.toString()
							+ ") tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
			}
		}
		return listaCriticas;
	}

	/**
	 * Loads the servidores of the reference month and runs two more queries for each one, so N
	 * servidores cost 1 + 2N queries. The history queries filter only by servidor id, so a history
	 * from any month counts as present.
	 */
	private List<String> validateEmployees() {
		List<String> listaCriticas = new ArrayList<>();
		timer.elapsed("Inicio");
		List<Servidor> resultados = entityManager
				.createQuery("From Servidor where anoReferencia = " + unidadeGestora.getAnoReferencia()
						+ " and mesReferencia = " + unidadeGestora.getMesReferencia())
				.getResultList();
		timer.elapsed("Seleção dos servidores ");
		for (Servidor servidor : resultados) {
			if (servidor != null) {
				List<HistoricoPessoal> historicosP = entityManager
						.createQuery("From HistoricoPessoal where servidor.id = " + servidor.getId()).getResultList();
				// Selects only the ids, because only the size of the result is used.
				List<HistoricoFuncional> historicosF = entityManager
						.createQuery("select servidor.id From  HistoricoFuncional where servidor.id = "
								+ servidor.getId())
						.getResultList();
				timer.elapsed("Inicio");
				if (historicosP.size() < 1) {
					listaCriticas.add("O servidor (" + servidor.toString()
							+ ") não tem nenhum registro de histórico pessoal. Para corrigir acesse Informes >> Servidor");
				}
				if (historicosF.size() < 1) {
					listaCriticas.add("O servidor (" + servidor.toString()
							+ ") não tem nenhum registro de histórico funcional. Para corrigir acesse Informes >> Servidor");
				}

				// When situacaoFuncional number is 2, both the origin matricula and the origin
				// name must be non-empty. Any other number forbids setting either of them.
				// Example: number 1 with only a name set gets a message. A null situação skips
				// both rules.
				if (servidor.getSituacaoFuncional() != null) {
					if (servidor.getSituacaoFuncional().getNumero() == 2) {
						if (servidor.getMatriculaServidorOrigem() == null
								|| servidor.getMatriculaServidorOrigem().equals("")
								|| servidor.getNomeServidorOrigem() == null
								|| servidor.getNomeServidorOrigem().equals("")) {
							listaCriticas.add("A matrícula e o nome do servidor que originou o benefício do servidor ("
									+ servidor.toString()
									+ ") não foram informados. Para corrigir acesse Informes >> Servidor");

						}
					} else {
						if ((servidor.getMatriculaServidorOrigem() != null
								&& !servidor.getMatriculaServidorOrigem().equals(""))
								|| (servidor.getNomeServidorOrigem() != null
										&& !servidor.getNomeServidorOrigem().equals(""))) {
							listaCriticas
									.add("A matrícula e o nome do servidor que originou o benefíco do servidor ("
											+ servidor.toString()
											+ ") não podem ser informados. Para corrigir acesse Informes >> Servidor");
						}
					}
				}

				// The servidor's own CPF is always validated, even when null or empty. The
				// parents' CPFs are validated only when non-empty.
				if (!UtilsSagres.isCPFValido(servidor.getCpf())) {
					listaCriticas.add("O CPF informado para o servidor (" + servidor.toString()
							+ ") é inválido. Para corrigir acesse Informes >> Servidor");
				}

				if (servidor.getCpfMae() != null && !servidor.getCpfMae().equals("")) {
					if (!UtilsSagres.isCPFValido(servidor.getCpfMae())) {
						listaCriticas.add("O CPF informado para a mãe do servidor (" + servidor.toString()
								+ ") é inválido. Para corrigir acesse Informes >> Servidor");
					}
				}

				if (servidor.getCpfPai() != null && !servidor.getCpfPai().equals("")) {
					if (!UtilsSagres.isCPFValido(servidor.getCpfPai())) {
						listaCriticas.add("O CPF informado para o pai do servidor (" + servidor.toString()
								+ ") é inválido. Para corrigir acesse Informes >> Servidor");
					}
				}
				// dataNascimento must be non-null. The death-before-birth test compares
				// millisecond timestamps, so dates on the same day but at different times still
				// count as ordered.
				if (servidor.getDataNascimento().getYear() + 1900 < 1900) {
					listaCriticas.add("O ano da data de nascimento do servidor (" + servidor.toString()
							+ ") tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
				if (servidor.getDataObito() != null && servidor.getDataObito().getYear() + 1900 < 1900) {
					listaCriticas.add("O ano da data de óbito do servidor (" + servidor.toString()
							+ ") tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
				if (servidor.getDataObito() != null
						&& servidor.getDataObito().getTime() < servidor.getDataNascimento().getTime()) {
					listaCriticas.add("A data de óbito do servidor (" + servidor.toString()
							+ ") é menor que a data de nascimento. Para corrigir acesse Informes >> Servidor");
				}
				timer.elapsed("Validação dos campos");
			}
		}
		return listaCriticas;
	}

	/**
	 * Loads the dependents of the reference month. The CPF check skips a value of eleven spaces or
	 * eleven zeros. Any exception inside that block, such as one from a null cpfDependente, is
	 * caught and ignored, and the date checks still run. The date fields must be non-null for the
	 * later tests.
	 */
	private List<String> validateDependents() {
		List<String> listaCriticas = new ArrayList<>();
		List<Dependente> resultados = entityManager
				.createQuery("From Dependente where anoReferencia = " + unidadeGestora.getAnoReferencia()
						+ " and mesReferencia = " + unidadeGestora.getMesReferencia())
				.getResultList();
		for (Dependente dependente : resultados) {
			if (dependente != null) {
				try {
					if (!dependente.getCpfDependente().equals("           ")
							&& !dependente.getCpfDependente().equals("00000000000")) {
						if (!UtilsSagres.isCPFValido(dependente.getCpfDependente())) {
							listaCriticas.add("O CPF informado para o dependente (" + dependente.toString()
									+ ") é inválido. Para corrigir acesse Informes >> Manter Dependente");
						}
					}
				} catch (Exception e) {

				}

				// A birth month later than the reference month, in the reference year or after it. A
				// later year with an earlier month is caught by the next check.
				if (dependente.getDataNascimento().getMonth() + 1 > dependente.getMesReferencia().shortValue()
						&& dependente.getDataNascimento().getYear() + 1900 >= dependente.getAnoReferencia()
								.shortValue()) {
					listaCriticas.add("O mês da data de nascimento do dependente (" + dependente.toString()
							+ ") é maior que o mês de competência. Para corrigir acesse Informes >> Servidor");
				}

				if (dependente.getDataNascimento().getYear() + 1900 > dependente.getAnoReferencia().shortValue()) {
					listaCriticas.add("O ano da data de nascimento do dependente (" + dependente.toString()
							+ ") é maior que o ano de competência. Para corrigir acesse Informes >> Servidor");
				}

				if (dependente.getDataNascimento().getYear() + 1900 < 1900) {
					listaCriticas.add("O ano da data de nascimento do dependente (" + dependente.toString()
							+ ") tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}

				if (dependente.getDataInclusao().getMonth() + 1 > dependente.getMesReferencia().shortValue()
						&& dependente.getDataInclusao().getYear() + 1900 > dependente.getAnoReferencia()
								.shortValue()) {
					listaCriticas.add("O mês da data de nascimento do dependente (" + dependente.toString()
							+ ") é maior que o mês de competência . Para corrigir acesse Informes >> Servidor");
				}

				if (dependente.getDataInclusao().getYear() + 1900 < 1900) {
					listaCriticas.add("O ano da data de inclusão do dependente (" + dependente.toString()
							+ ") tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}

				// This check and the next compare against the dependent's own UnidadeGestora
				// reference values, not against this validator's unit.
				if (dependente.getDataNascimento() != null && (dependente.getDataInclusao().getMonth() + 1) > dependente
						.getUnidadeGestora().getMesReferencia().shortValue()
						&& dependente.getDataInclusao().getYear() + 1900 >= dependente.getUnidadeGestora()
								.getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês da data de inclusão do dependente (" + dependente.toString()
							+ ") é maior que o mês de competência. Para corrigir acesse Informes >> Servidor");
				}

				if (dependente.getDataInclusao() != null
						&& (dependente.getDataInclusao().getYear() + 1900) > dependente.getUnidadeGestora()
								.getAnoReferencia().shortValue()) {
					listaCriticas.add("O ano da data de inclusão do dependente (" + dependente.toString()
							+ ") é maior que o ano de competência. Para corrigir acesse Informes >> Servidor");
				}
				// Fires when the inclusion timestamp is earlier than the birth timestamp.
				if (dependente.getDataInclusao().getTime() < dependente.getDataNascimento().getTime()) {
					listaCriticas.add("A data de inclusão do dependente (" + dependente.toString()
							+ ") é menor que a data de nascimento. Para corrigir acesse Informes >> Servidor");
				}

			}
		}
		return listaCriticas;
	}

	/**
	 * Loads every Servidor, without a month filter. For each one it takes the latest functional
	 * history and maps its act number to an action code. It then lists that servidor's payroll
	 * rows whose mesReferencia equals the unit's reference month. Any exception is printed and
	 * only that servidor is skipped.
	 */
	private List<String> validateActiveEmployeesOutOfPayroll() {
		// Códigos do tipo de ato que são considerados movimentos válidos
		String numerosAtoMovimentoValidos = "#1#2#3#4#12#14#16#17#18#19#20#23#24#25#31#33#35#36#8#9#10#11#26#27#27#37#15#5#";

		// Códigos dos tipos de ato que indicam que o servidor deve ser considero
		// ativo
		String vaiParaAfolha = "#1#2#3#4#12#14#16#17#18#19#20#23#24#25#31#33#35#36#";

		// Códigos dos tipos de ato que indicam que o servidor NÃO deve ser
		// considero ativo
		String naoVaiParaAfolha = "#8#9#10#11#26#27#27#37#15#";

		// Códigos dos tipos de ato que dependem do regime de trabalho para o
		// servidor ser considerado ativo
		String dependeDoRegime = "#5#";

		List<String> listaCriticas = new ArrayList<>();

		List<Servidor> servidores = entityManager.createQuery("From Servidor ").getResultList();

		for (Servidor servidor : servidores) {
			try {
				if (servidor != null) {
					// Takes the most recent functional history by dataAlteracao. getSingleResult
					// throws if the servidor has none; the catch below skips that servidor only.
					HistoricoFuncional historico = (HistoricoFuncional) entityManager
							.createQuery("SELECT hf from HistoricoFuncional hf\n" + "where hf.servidor =:pServidor\n"
									+ "order by hf.dataAlteracao desc")
							.setParameter("pServidor", servidor).setMaxResults(1).getSingleResult();

					// atoPessoal must be non-null; a null one throws, and the catch below skips
					// this servidor.
					String numeroAto = Integer.toString(historico.getAtoPessoal().getNumero());
					// 0: sem ação; valores ímpares (1, 3) exigem folha de pagamento
					int acao = 0;
					// Verificando o tipo de ato:
					if (numerosAtoMovimentoValidos.contains("#" + numeroAto + "#")) {
						if (vaiParaAfolha.contains("#" + numeroAto + "#")) {
							acao = 1;
						}
						if (naoVaiParaAfolha.contains("#" + numeroAto + "#")) {
							acao = 2;
						}
						if (dependeDoRegime.contains("#" + numeroAto + "#")) {
							if (historico.getRegimeTrabalho().getNumero() == 2) {
								acao = 3;
							}
							if (historico.getRegimeTrabalho().getNumero() == 1) {
								acao = 4;
							}

						}
					}

					// Filters only by mesReferencia and servidor, so a payroll row with that month
					// in any year counts.
					List<FolhaPagamento> folhasPagamento = entityManager
							.createQuery("select f from FolhaPagamento f "
									+ "where f.mesReferencia = :pMesReferencia and f.servidor = :pServidor")
							.setParameter("pMesReferencia", unidadeGestora.getMesReferencia())
							.setParameter("pServidor", servidor).getResultList();

					// Criticando a número de folhas para o servidor
					if ((acao % 2) != 0) {
						// Only an odd code, 1 or 3, requires a payroll row. The message uses the
						// CPF and name fields rather than toString.
						if (folhasPagamento.size() == 0) {
							listaCriticas.add("Servidor ativo que está fora da folha de pagamento: CPF= "
									+ servidor.getCpf() + " NOME = " + servidor.getNome()
									+ ". Verifique o tipo de ato do ultimo histórico funcional informado.");
						}
					}
				}
			} catch (Exception e) {
				// The stack trace goes to standard error, and the loop moves on to the next
				// servidor.
				e.printStackTrace();
			}
		}
		return listaCriticas;
	}
}
