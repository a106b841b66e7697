package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "SCEVRES")
public class ScEvRes implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "SCRESTYPE_ID")
	private ScResType scResType;

	@ManyToOne
	@JoinColumn(name = "SCEVTYPE_ID")
	private ScEvType scEvType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ScResType getScResType() {
		return scResType;
	}

	public void setScResType(ScResType scResType) {
		this.scResType = scResType;
	}

	public ScEvType getScEvType() {
		return scEvType;
	}

	public void setScEvType(ScEvType scEvType) {
		this.scEvType = scEvType;
	}
}
