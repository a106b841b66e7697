/*
 * Maps a resource type row in table SCRESTYPE with a display name, an internal name and a
 * predefined flag, and works out which ScResource subclass holds resources of that type. It
 * exposes the id as selection value and the name as description, and uses id-based equals with a
 * per-class hashCode.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Arrays;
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
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCRESTYPE")
public class ScResType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Order matters: list position plus one is the id a type must have to map to that class.
	 */
	private static final List<Class<? extends ScResource>> PREDEFINED_CLASSES = Arrays.asList(ScRoomResource.class,
			ScBoatResource.class, ScInstructorResource.class);

	/**
	 * Transient, so it is never stored and is ScCustomResource again each time a row is loaded.
	 */
	@Transient
	private Class<? extends ScResource> resourceClass = ScCustomResource.class;

	/**
	 * Stored on its own; getResourceClass never reads it.
	 */
	private boolean predefined;

	@Column(name = "X_NAME")
	private String name;

	private String internalName;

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

	/** The predefined types the resource timeline reads by id (1 rooms, 2 boats, 3 instructors) hold their own resources; the others custom ones. */
	public Class<? extends ScResource> getResourceClass() {
		// Example: id 2 picks index 1, ScBoatResource; id 4, 0 or null falls back to the
		// resourceClass field, so setResourceClass only matters outside ids 1 to 3.
		return id == null || id < 1 || id > PREDEFINED_CLASSES.size() ? resourceClass : PREDEFINED_CLASSES.get(id.intValue() - 1);
	}

	public void setResourceClass(Class<? extends ScResource> resourceClass) {
		this.resourceClass = resourceClass;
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

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScResType)) {
			return false;
		}
		return id != null && id.equals(((ScResType) o).id);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
