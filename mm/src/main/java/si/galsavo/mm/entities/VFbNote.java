/*
 * JPA entity over V_FBNOTE with a Long id, an Integer priority column that can be null, and a
 * @Transient boolean flag that lives only in memory.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_FBNOTE")
public class VFbNote implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Integer priority;
	/**
	 * A primitive boolean, so it starts as false, cannot be null and is never read from or written
	 * to the database.
	 */
	@Transient
	private boolean filterEmptyPriority;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "PRIORITY")
	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public boolean isFilterEmptyPriority() {
		return filterEmptyPriority;
	}

	public void setFilterEmptyPriority(boolean filterEmptyPriority) {
		this.filterEmptyPriority = filterEmptyPriority;
	}
}
