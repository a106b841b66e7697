/*
 * Persists an event type with a name, an internal name and a predefined flag, and exposes it as a
 * selectable item by id and name. The resource types chosen for it on the form travel in a
 * transient id list that is not stored with this row. Persisted pairings of event type and
 * resource type are ScEvRes rows. Equality rests on the generated id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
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

@Entity
@Table(name = "SCEVTYPE")
public class ScEvType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * A primitive boolean, so an unset flag reads false, never null.
	 */
	private boolean predefined;

	@Column(name = "X_NAME")
	private String name;

	private String internalName;

	/**
	 * Not persisted; it starts as an empty list, so form binding can add ids without a null check,
	 * but setResTypes may replace it with null.
	 */
	@Transient
	private List<Long> resTypes = new ArrayList<>();

	public Object getValue() {
		return getId();
	}

	public String getInternalDesc() {
		return name;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "PREDEFINED_NS", position = 20)
	public boolean isPredefined() {
		return predefined;
	}

	public void setPredefined(boolean predefined) {
		this.predefined = predefined;
	}

	@TableProperties(captionKey = "NAME_NS", position = 30)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "INTERNAL_NAME_NS", position = 40)
	@FormProperties(captionKey = "INTERNAL_NAME_NS")
	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

	/**
	 * The option group lists ScResType beans with multiple selection and stores each selected
	 * bean's id property in this list.
	 */
	@FormProperties(captionKey = "RES_TYPES_NS", fieldType = FieldType.OPTION_GROUP, multiselectable = true, beanClass = ScResType.class, beanIdClass = Object.class, beanPropertyId = "id")
	public List<Long> getResTypes() {
		return resTypes;
	}

	public void setResTypes(List<Long> resTypes) {
		this.resTypes = resTypes;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScEvType)) {
			return false;
		}
		// Same-id rule as the other entities: a null id never matches another instance.
		return id != null && id.equals(((ScEvType) o).id);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
