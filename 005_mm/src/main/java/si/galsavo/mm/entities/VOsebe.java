package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_OSEBE")
public class VOsebe implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idPlovila;
	private String priimek;
	private String name;
	@Transient
	private boolean prijavljeni;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "SURNAME_NS")
	@FormProperties(captionKey = "SURNAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	@TableProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "PRIJAVLJENI_NS", fieldType = FieldType.CHECK_BOX)
	public boolean isPrijavljeni() {
		return prijavljeni;
	}

	public void setPrijavljeni(boolean prijavljeni) {
		this.prijavljeni = prijavljeni;
	}
}
