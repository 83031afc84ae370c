/*
 * Entity for a unidade gestora in one reference month, identified by its codigoUG text.
 */
package br.gov.pi.tce.sagres.entity;

import javax.persistence.Entity;

@Entity
public class UnidadeGestora extends RegistroMensal {
	private String codigoUG;

	public String getCodigoUG() {
		return codigoUG;
	}

	public void setCodigoUG(String codigoUG) {
		this.codigoUG = codigoUG;
	}
}
