/*
 * Maps a named detail row in table SCRTPDET that belongs to an ScRTProp through SCRTPROP_ID. Only
 * the id and the name carry table annotations, with the id column hidden, and the parent link is
 * set in code rather than through the form.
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

@Entity
@Table(name = "SCRTPDET")
public class ScRTPDet implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Many detail rows may share one ScRTProp; with no cascade declared here, deleting a detail
	 * leaves its parent untouched.
	 */
	@ManyToOne
	@JoinColumn(name = "SCRTPROP_ID")
	private ScRTProp scRTProp;

	@Column(name = "X_NAME")
	private String name;

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ScRTProp getScRTProp() {
		return scRTProp;
	}

	public void setScRTProp(ScRTProp scRTProp) {
		this.scRTProp = scRTProp;
	}

	@TableProperties(captionKey = "NAME_NS", position = 20)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
