/*
 * Root of the resource hierarchy: every subtype lives in the one SCRESOURCE table, told apart by
 * the RES_CLASS discriminator column, and shares the id and the link to its ScResType. By default
 * a resource is named by its id; subclasses override getName to show their own stored label.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCRESOURCE")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "RES_CLASS")
public class ScResource implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "SCRESTYPE_ID")
	private ScResType scResType;

	public Object getValue() {
		return getId();
	}

	/**
	 * String.valueOf keeps this from failing on a new resource: a null id yields the text "null",
	 * and id 3 yields "3".
	 */
	public String getName() {
		return String.valueOf(id);
	}

	/** Combos show a resource by its name: the boat's, the instructor's or its own. */
	public String getInternalDesc() {
		return getName();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "SC_RES_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScResType.class, useBeanItemContainer = true)
	public ScResType getScResType() {
		return scResType;
	}

	public void setScResType(ScResType scResType) {
		this.scResType = scResType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScResource)) {
			return false;
		}
		return id != null && id.equals(((ScResource) o).id);
	}

	@Override
	public int hashCode() {
		// Uses the base class literal rather than getClass(), so a room and a boat resource with
		// the same id, which equals accepts as equal, also hash alike.
		return ScResource.class.hashCode();
	}
}
