package br.gov.pi.tce.sagres.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Kind of payroll; id 1 is the regular monthly folha.
 */
@Entity
public class TipoFolha {
	@Id
	private Short id;

	public Short getId() {
		return id;
	}

	public void setId(Short id) {
		this.id = id;
	}
}
