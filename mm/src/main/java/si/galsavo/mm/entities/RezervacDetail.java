/*
 * JPA entity for table REZERVACDETAIL. Each row holds a database-generated key, a start and an end
 * timestamp, two Long references to other rows, and three decimal SVG placement values: X
 * translation, Y translation and rotation in degrees. The references are plain columns rather than
 * mapped associations, so loading a row never fetches the rows they point to.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "REZERVACDETAIL")
public class RezervacDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until the entity is persisted, because IDENTITY leaves the value to the database's
	 * auto-increment column, which assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idRezervacDetail;

	/**
	 * TIMESTAMP keeps both the date and the time of day, where DATE would drop the time; datumDo
	 * is mapped the same way.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumOd;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datumDo;

	private Long idPrivez;

	private Long idRezervac;

	/**
	 * BigDecimal keeps the stored decimal exactly, so no binary floating-point rounding creeps in
	 * between saves and loads.
	 */
	private BigDecimal svgTransX;

	private BigDecimal svgTransY;

	private BigDecimal svgRotDegrees;

	public Long getIdRezervacDetail() {
		return idRezervacDetail;
	}

	public void setIdRezervacDetail(Long idRezervacDetail) {
		this.idRezervacDetail = idRezervacDetail;
	}

	public Date getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(Date datumOd) {
		this.datumOd = datumOd;
	}

	public Date getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getIdRezervac() {
		return idRezervac;
	}

	public void setIdRezervac(Long idRezervac) {
		this.idRezervac = idRezervac;
	}

	public BigDecimal getSvgTransX() {
		return svgTransX;
	}

	public void setSvgTransX(BigDecimal svgTransX) {
		this.svgTransX = svgTransX;
	}

	public BigDecimal getSvgTransY() {
		return svgTransY;
	}

	public void setSvgTransY(BigDecimal svgTransY) {
		this.svgTransY = svgTransY;
	}

	public BigDecimal getSvgRotDegrees() {
		return svgRotDegrees;
	}

	public void setSvgRotDegrees(BigDecimal svgRotDegrees) {
		this.svgRotDegrees = svgRotDegrees;
	}
}
