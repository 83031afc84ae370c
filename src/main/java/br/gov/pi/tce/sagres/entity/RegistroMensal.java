package br.gov.pi.tce.sagres.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Id and reference period (anoReferencia/mesReferencia) shared by the UnidadeGestora and the
 * records that it sends each month.
 */
@MappedSuperclass
public abstract class RegistroMensal {
	@Id
	@GeneratedValue
	private Long id;
	private Short anoReferencia;
	private Short mesReferencia;

	public Long getId() {
		return id;
	}

	public Short getAnoReferencia() {
		return anoReferencia;
	}

	public void setAnoReferencia(Short anoReferencia) {
		this.anoReferencia = anoReferencia;
	}

	public Short getMesReferencia() {
		return mesReferencia;
	}

	public void setMesReferencia(Short mesReferencia) {
		this.mesReferencia = mesReferencia;
	}
}
