/*
 * As a @MappedSuperclass, VOsebeBase has no table of its own and cannot be queried alone. Its id,
 * priimek and name fields become columns of each entity subclass's table, and the @Id here is the
 * subclass's key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

/**
 * The person columns the person table shows; VOsebe (the searchable view) adds the search fields.
 */
@MappedSuperclass
public class VOsebeBase implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String priimek;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "SURNAME_NS")
	@FormProperties(captionKey = "SURNAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	/**
	 * name gets only a table caption, so unlike priimek it has no form field.
	 */
	@TableProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
