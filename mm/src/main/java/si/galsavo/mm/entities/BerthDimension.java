/*
 * Maps BERTHDIMENSION rows to a JPA entity describing a dimension band: a description, a color, a
 * status, lower and upper dimensions stored as decimals, width bounds stored as text, a sort value
 * and a legend. Getters carry table and form metadata with matching caption keys, except status,
 * which has only table metadata and so no form field declared. Equality is by id with a constant
 * per-class hash, and the nested Status enum holds one code, ACTIVE.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "BERTHDIMENSION")
public class BerthDimension implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String description;
	private String color;
	private String status;
	/**
	 * Both dimension bounds use precision 19 and scale 6, which allows 13 integer digits and 6
	 * decimals.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal dimensionFrom;
	@Column(precision = 19, scale = 6)
	private BigDecimal dimensionTo;
	/**
	 * The width bounds are Strings, so comparing them as numbers needs parsing first; their form
	 * metadata sets no NUMBER input type.
	 */
	private String widthFrom;
	private String widthTo;
	/**
	 * Stored in column X_SORT; because it is a String, values compare as text, so "10" comes
	 * before "9".
	 */
	@Column(name = "X_SORT")
	private String sort;
	private String legend;

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "COLOR")
	@FormProperties(captionKey = "COLOR")
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@TableProperties(captionKey = "STATUS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "DIMENSION_FROM")
	@FormProperties(captionKey = "DIMENSION_FROM", inputType = InputType.NUMBER)
	public BigDecimal getDimensionFrom() {
		return dimensionFrom;
	}

	public void setDimensionFrom(BigDecimal dimensionFrom) {
		this.dimensionFrom = dimensionFrom;
	}

	@TableProperties(captionKey = "DIMENSION_TO")
	@FormProperties(captionKey = "DIMENSION_TO", inputType = InputType.NUMBER)
	public BigDecimal getDimensionTo() {
		return dimensionTo;
	}

	public void setDimensionTo(BigDecimal dimensionTo) {
		this.dimensionTo = dimensionTo;
	}

	@TableProperties(captionKey = "WIDTH_FROM")
	@FormProperties(captionKey = "WIDTH_FROM")
	public String getWidthFrom() {
		return widthFrom;
	}

	public void setWidthFrom(String widthFrom) {
		this.widthFrom = widthFrom;
	}

	@TableProperties(captionKey = "WIDTH_TO")
	@FormProperties(captionKey = "WIDTH_TO")
	public String getWidthTo() {
		return widthTo;
	}

	public void setWidthTo(String widthTo) {
		this.widthTo = widthTo;
	}

	@TableProperties(captionKey = "SORT")
	@FormProperties(captionKey = "SORT")
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	@TableProperties(captionKey = "LEGEND")
	@FormProperties(captionKey = "LEGEND")
	public String getLegend() {
		return legend;
	}

	public void setLegend(String legend) {
		this.legend = legend;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BerthDimension)) {
			return false;
		}
		return id != null && id.equals(((BerthDimension) o).id);
	}

	/**
	 * A constant per-class hash stays valid when the id is assigned on insert. Two unsaved
	 * instances with null ids are unequal unless they are the same object, so each keeps its own
	 * entry in a hash set.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * Single-constant enum; getCode returns "ACTIVE".
	 */
	public enum Status {
		ACTIVE("ACTIVE");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
