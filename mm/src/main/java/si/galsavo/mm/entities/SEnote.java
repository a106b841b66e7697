/*
 * Codebook entity mapped to SENOTE with a code (idEnota) and naziv. Through ValueNameRetrievable
 * it exposes the generated id as value and the code as both name and internal description.
 * getCodebookFields describes the two properties for generic codebook handling, with idEnota
 * flagged true and naziv false.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "SENOTE")
public class SEnote implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Transient
	private List<CodebookField> codebookFields;

	private String idEnota;
	private String naziv;

	/**
	 * Returns the generated id, so it is null for an unsaved unit.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return idEnota;
	}

	public String getInternalDesc() {
		return idEnota;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Builds a new fixed-size list from Arrays.asList on each call; adding to or removing from it
	 * throws UnsupportedOperationException.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("idEnota", "CODE_NS", String.class, true), new CodebookField("naziv", "NAME_NS", String.class, false));
	}

	public void setCodebookFields(List<CodebookField> codebookFields) {
		this.codebookFields = codebookFields;
	}

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getIdEnota() {
		return idEnota;
	}

	public void setIdEnota(String idEnota) {
		this.idEnota = idEnota;
	}

	@TableProperties(captionKey = "NAME_NS", position = 2)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}
}
