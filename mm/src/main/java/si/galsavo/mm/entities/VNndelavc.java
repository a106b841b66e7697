/*
 * Maps rows of V_NNDELAVC onto a serializable JPA entity with TableProperties captions on its
 * columns. The type column is mapped under an explicit name, and one transient boolean is kept
 * only in memory. None of its getters carry FormProperties, unlike the location getters of the
 * other entities here.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_NNDELAVC")
public class VNndelavc implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String manager;
	private String sifra;
	@Column(name = "X_TYPE")
	private Long type;
	private Long nnlocationId;
	@Transient
	private boolean locationCanBeEmpty;
	private String opis;
	private String act;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "MANAGER_NS")
	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	@TableProperties(captionKey = "CODE_NS")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "TYPE_NS")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@TableProperties(captionKey = "MARINA_LOCATION")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "ACT_NS")
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
