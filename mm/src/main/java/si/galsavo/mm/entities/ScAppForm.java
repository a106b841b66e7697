/*
 * A JPA entity for a form definition tied to an event id, with optional header and footer text.
 * Through ValueNameRetrievable it offers its id as the value and its name as the description.
 * Equality is by database id, with a per-class constant hash code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCAPPFORM")
public class ScAppForm implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long scEventId;

	/**
	 * Mapped to the X_NAME column rather than the field's default column name.
	 */
	@Column(name = "X_NAME")
	private String name;

	private String header;

	private String footer;

	/**
	 * Whitespace-only text counts as no header; for example, "  " gives false. hasFooter applies
	 * the same rule.
	 */
	public boolean hasHeader() {
		return header != null && !header.trim().isEmpty();
	}

	public boolean hasFooter() {
		return footer != null && !footer.trim().isEmpty();
	}

	public boolean isNew() {
		return getId() == null;
	}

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

	@TableProperties(captionKey = "SC_EVENT_ID_NS", position = 20)
	public Long getScEventId() {
		return scEventId;
	}

	public void setScEventId(Long scEventId) {
		this.scEventId = scEventId;
	}

	@TableProperties(captionKey = "NAME_NS", position = 30)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "HEADER_NS", position = 40)
	@FormProperties(captionKey = "HEADER_NS")
	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	@TableProperties(captionKey = "FOOTER_NS", position = 50)
	@FormProperties(captionKey = "FOOTER_NS")
	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	/**
	 * Two instances with the same non-null id are equal. An unsaved instance, with a null id,
	 * equals only itself, so two new forms never compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScAppForm)) {
			return false;
		}
		return id != null && id.equals(((ScAppForm) o).id);
	}

	/**
	 * The same value for every instance of the class, so the hash does not change when the id is
	 * assigned on persist and a form placed in a HashSet before saving can still be found
	 * afterwards; the cost is that all forms share one bucket.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
