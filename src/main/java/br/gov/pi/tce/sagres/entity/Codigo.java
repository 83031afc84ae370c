package br.gov.pi.tce.sagres.entity;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * A code table whose rows are known by their número.
 */
@MappedSuperclass
public abstract class Codigo {
	@Id
	private int numero;

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}
}
