/*
 * A JPA entity for a named section of a ScAppForm, reached through a many-to-one relation on
 * SCAPPFORM_ID, with a num value. Through ValueNameRetrievable it offers its id as the value and
 * its name as the description, which is what ScAppFormQuestion's section combo box works with.
 * Equality is by database id, with a per-class constant hash code, as in ScAppForm.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCAPPFORMSECTION")
public class ScAppFormSection implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "SCAPPFORM_ID")
	private ScAppForm scAppForm;

	private Integer num;

	/**
	 * Mapped to the X_NAME column, as with ScAppForm.
	 */
	@Column(name = "X_NAME")
	private String name;

	public boolean isNew() {
		return getId() == null;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ScAppForm getScAppForm() {
		return scAppForm;
	}

	public void setScAppForm(ScAppForm scAppForm) {
		this.scAppForm = scAppForm;
	}

	/**
	 * The id is the selection value, so an unsaved section returns null here.
	 */
	public Object getValue() {
		return getId();
	}

	public String getInternalDesc() {
		return name;
	}

	@TableProperties(captionKey = "NUM_NS", position = 20)
	@FormProperties(captionKey = "NUM_NS", inputType = InputType.NUMBER)
	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	@TableProperties(captionKey = "NAME_NS", position = 30)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScAppFormSection)) {
			return false;
		}
		// A null id on this instance makes it equal only to itself, so new sections stay distinct
		// until saved.
		return id != null && id.equals(((ScAppFormSection) o).id);
	}

	@Override
	public int hashCode() {
		// A constant hash per class keeps set membership stable when the id is assigned on
		// persist.
		return getClass().hashCode();
	}
}
