/*
 * Histórico entity holding only the servidor and date it inherits.
 */
package br.gov.pi.tce.sagres.entity;

import javax.persistence.Entity;

@Entity
public class HistoricoPessoal extends Historico {
}
