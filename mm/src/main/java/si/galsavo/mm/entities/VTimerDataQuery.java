/*
 * Maps V_TIMERDATAQUERY by field access to a row linking idTimerData with idQuery, plus a name.
 * Only the name has a table caption, placed at position 1.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import si.galsavo.common.annotations.TableProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "V_TIMERDATAQUERY")
public class VTimerDataQuery implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	private Long idTimerData;

	private Long idQuery;

	/**
	 * The field name maps to the X_NAME column, so native SQL must use X_NAME while JPQL uses
	 * name.
	 */
	@Column(name = "X_NAME")
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	public Long getIdQuery() {
		return idQuery;
	}

	public void setIdQuery(Long idQuery) {
		this.idQuery = idQuery;
	}

	@TableProperties(captionKey = "NAME_NS", position = 1)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
