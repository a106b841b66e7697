/*
 * Persists a template build: a description, a type text and a season span from seasonFrom to
 * seasonTo, with getters annotated for generic tables and forms. Table positions 10 to 50 set the
 * column order and hide the id. For value/name pickers the id is the value, and the description
 * serves as both the name and the internal text.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SERVICETEMPLATEBUILD")
public class ServiceTemplateBuild implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Lob
	private String description;

	/**
	 * Mapped to the column X_TYPE rather than the field name.
	 */
	@Column(name = "X_TYPE")
	private String type;

	/**
	 * TIMESTAMP keeps the time of day as well as the date, though the form edits it through a date
	 * field.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date seasonFrom;

	@Temporal(TemporalType.TIMESTAMP)
	private Date seasonTo;

	public Object getValue() {
		return getId();
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	/**
	 * True until the identity column assigns an id on the first save.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 20)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "TYPE_NS", position = 30)
	@FormProperties(captionKey = "TYPE_NS")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "SEASON_FROM_NS", position = 40)
	@FormProperties(captionKey = "SEASON_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public Date getSeasonFrom() {
		return seasonFrom;
	}

	public void setSeasonFrom(Date seasonFrom) {
		this.seasonFrom = seasonFrom;
	}

	@TableProperties(captionKey = "SEASON_TO_NS", position = 50)
	@FormProperties(captionKey = "SEASON_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getSeasonTo() {
		return seasonTo;
	}

	public void setSeasonTo(Date seasonTo) {
		this.seasonTo = seasonTo;
	}
}
