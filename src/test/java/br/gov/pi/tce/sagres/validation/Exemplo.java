package br.gov.pi.tce.sagres.validation;

import br.gov.pi.tce.sagres.entity.AtoPessoal;
import br.gov.pi.tce.sagres.entity.Codigo;
import br.gov.pi.tce.sagres.entity.Dependente;
import br.gov.pi.tce.sagres.entity.FolhaPagamento;
import br.gov.pi.tce.sagres.entity.HistoricoFuncional;
import br.gov.pi.tce.sagres.entity.HistoricoPessoal;
import br.gov.pi.tce.sagres.entity.RegimeTrabalho;
import br.gov.pi.tce.sagres.entity.RegistroMensal;
import br.gov.pi.tce.sagres.entity.Servidor;
import br.gov.pi.tce.sagres.entity.SituacaoFuncional;
import br.gov.pi.tce.sagres.entity.TipoFolha;
import br.gov.pi.tce.sagres.entity.UnidadeGestora;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

/**
 * Fills one reference month of an in-memory H2 database, some records with mistakes, and prints
 * the critiques that the validator finds. The tests build their months with the same methods.
 */
public class Exemplo {

	public static void main(String[] args) {
		EntityManager em = abrirBanco();
		UnidadeGestora ug = unidadeGestora(em, "101", 2023, 3);

		Servidor maria = servidor(em, ug, "Maria da Silva", "52998224725");
		historicoPessoal(em, maria, "2023-01-15");
		historicoFuncional(em, maria, "2023-01-15", 1, 1);
		folha(em, maria, "800.00", "150.00", "50.00", "1000.00", "110.00", "40.00", "0.00", "50.00", "800.00");
		dependente(em, ug, "11144477735", "2015-06-20", "2016-01-10");

		// CPF with a wrong check digit, a personal history dated after the competência and a
		// total that leaves out the gratificações.
		Servidor joao = servidor(em, ug, "João Souza", "52998224726");
		historicoPessoal(em, joao, "2023-04-02");
		historicoFuncional(em, joao, "2023-02-01", 1, 1);
		folha(em, joao, "800.00", "150.00", "50.00", "850.00", "110.00", "40.00", "0.00", "50.00", "650.00");

		// Admitted (ato 36) but absent from the folha, with a dependente born after the competência.
		Servidor ana = servidor(em, ug, "Ana Lima", "12345678909");
		historicoPessoal(em, ana, "2022-12-01");
		historicoFuncional(em, ana, "2022-12-01", 36, 1);
		dependente(em, ug, "98765432100", "2023-04-05", "2023-04-06");
		em.getTransaction().commit();

		for (String critica : new PersonnelRecordValidator(em, ug).validate()) {
			System.out.println(critica);
		}
		em.getEntityManagerFactory().close();
	}

	/** Opens the persistence unit on a new in-memory H2 database and begins a transaction. */
	public static EntityManager abrirBanco() {
		Map<String, String> propriedades = new HashMap<>();
		propriedades.put("javax.persistence.jdbc.url", "jdbc:h2:mem:exemplo" + System.nanoTime());
		propriedades.put("hibernate.hbm2ddl.auto", "create");
		EntityManager em = Persistence.createEntityManagerFactory("validacao", propriedades).createEntityManager();
		em.getTransaction().begin();
		return em;
	}

	public static UnidadeGestora unidadeGestora(EntityManager em, String codigoUG, int ano, int mes) {
		UnidadeGestora ug = new UnidadeGestora();
		ug.setCodigoUG(codigoUG);
		ug.setAnoReferencia((short) ano);
		ug.setMesReferencia((short) mes);
		em.persist(ug);
		return ug;
	}

	/** A servidor born on 10/05/1980, situação funcional 1. */
	public static Servidor servidor(EntityManager em, UnidadeGestora ug, String nome, String cpf) {
		Servidor servidor = new Servidor();
		servidor.setNome(nome);
		servidor.setCpf(cpf);
		servidor.setDataNascimento(Date.valueOf("1980-05-10"));
		servidor.setSituacaoFuncional(codigo(em, new SituacaoFuncional(), 1));
		return persistir(em, ug, servidor);
	}

	public static HistoricoPessoal historicoPessoal(EntityManager em, Servidor servidor, String data) {
		HistoricoPessoal historico = new HistoricoPessoal();
		historico.setServidor(servidor);
		historico.setDataAlteracao(Date.valueOf(data));
		return persistir(em, servidor, historico);
	}

	public static HistoricoFuncional historicoFuncional(EntityManager em, Servidor servidor, String data, int ato,
			int regime) {
		HistoricoFuncional historico = new HistoricoFuncional();
		historico.setServidor(servidor);
		historico.setDataAlteracao(Date.valueOf(data));
		historico.setAtoPessoal(codigo(em, new AtoPessoal(), ato));
		historico.setRegimeTrabalho(codigo(em, new RegimeTrabalho(), regime));
		return persistir(em, servidor, historico);
	}

	public static Dependente dependente(EntityManager em, UnidadeGestora ug, String cpf, String nascimento,
			String inclusao) {
		Dependente dependente = new Dependente();
		dependente.setUnidadeGestora(ug);
		dependente.setCpfDependente(cpf);
		dependente.setDataNascimento(Date.valueOf(nascimento));
		dependente.setDataInclusao(Date.valueOf(inclusao));
		return persistir(em, ug, dependente);
	}

	/**
	 * A regular folha (tipo 1) of the servidor's reference month. The values are, in order: vencimento
	 * base, gratificações, outras vantagens, remuneração total, contribuição previdenciária, imposto
	 * de renda, outros descontos, consignações and remuneração líquida.
	 */
	public static FolhaPagamento folha(EntityManager em, Servidor servidor, String... valores) {
		FolhaPagamento folha = new FolhaPagamento();
		folha.setServidor(servidor);
		folha.setAnoFolha(servidor.getAnoReferencia());
		folha.setMesFolha(servidor.getMesReferencia());
		TipoFolha tipo = new TipoFolha();
		tipo.setId((short) 1);
		folha.setTipoFolha(em.merge(tipo));
		folha.setVencimentoBase(new BigDecimal(valores[0]));
		folha.setGratificacoes(new BigDecimal(valores[1]));
		folha.setOutrasVantagens(new BigDecimal(valores[2]));
		folha.setRemuneracaoTotal(new BigDecimal(valores[3]));
		folha.setContribuicaoPrevidenciaria(new BigDecimal(valores[4]));
		folha.setImpostoDeRenda(new BigDecimal(valores[5]));
		folha.setOutrosDescontos(new BigDecimal(valores[6]));
		folha.setConsignacoes(new BigDecimal(valores[7]));
		folha.setRemuneracaoLiquida(new BigDecimal(valores[8]));
		return persistir(em, servidor, folha);
	}

	/** The code table row of that número, created on first use. */
	private static <T extends Codigo> T codigo(EntityManager em, T codigo, int numero) {
		codigo.setNumero(numero);
		return em.merge(codigo);
	}

	/** Persists the record in the reference month of the other one. */
	private static <T extends RegistroMensal> T persistir(EntityManager em, RegistroMensal mes, T registro) {
		registro.setAnoReferencia(mes.getAnoReferencia());
		registro.setMesReferencia(mes.getMesReferencia());
		em.persist(registro);
		return registro;
	}
}
