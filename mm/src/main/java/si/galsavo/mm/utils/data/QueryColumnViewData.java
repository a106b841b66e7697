/*
 * Table row describing one query column: id, position, name, caption and an active marker. The
 * four annotated getters supply caption keys, and the position column is right-aligned. The id has
 * no annotation; it rides along so the row can be traced back to its column.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;

public class QueryColumnViewData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idQueryColumn;
	private Integer position;
	private String name;
	private String caption;
	/**
	 * The active marker is a String, not a Boolean, so its possible values are whatever the source
	 * supplies. Null is allowed.
	 */
	private String act;

	public Long getIdQueryColumn() {
		return idQueryColumn;
	}

	public void setIdQueryColumn(Long idQueryColumn) {
		this.idQueryColumn = idQueryColumn;
	}

	/**
	 * Integer wrapper. It may be null, and nothing here checks that positions are unique or
	 * consecutive.
	 */
	@TableProperties(captionKey = "POSITION_NO", alignment = Alignment.RIGHT)
	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	@TableProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "CAPTION")
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@TableProperties(captionKey = "ACTIVE_NS")
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
