/*
 * Persists one weather record in WEATHER. Each record is tied to a location and a date-time and
 * holds a weather type id, a temperature, a wind direction id, free-text wind speed and
 * precipitation, a comment and a Y/N active flag. The lookup columns store ids only; their
 * FormProperties declare combo boxes over Nnlocation, NnweatherType and NnwindDirection, matched
 * on each bean's id property. There is no isNewEntry helper here, so the id is null until the row
 * is inserted.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "WEATHER")
public class Weather implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column fills this on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long nnlocationId;

	/**
	 * A LocalDateTime keeps the time of day. The form annotation on getOnDate asks for date and
	 * time so the time is shown too.
	 */
	private LocalDateTime onDate;

	/**
	 * Holds the id of an NnweatherType row, not the type object.
	 */
	private Long weatherType;

	/**
	 * Scale 6 keeps six decimals, so a reading of -3.5 is stored as -3.500000.
	 */
	@Column(name = "TEMPERATURE", precision = 19, scale = 6)
	private BigDecimal temperature;

	/**
	 * Holds the id of an NnwindDirection row.
	 */
	private Long windDirection;

	/**
	 * Free text up to 4000 characters rather than a number.
	 */
	@Column(name = "WINDSPEEDDESC", length = 4000)
	private String windSpeedDesc;

	private String precipitation;

	@Column(name = "USERCOMMENT", length = 4000)
	private String userComment;

	/**
	 * Holds "Y" or "N" through the checkbox mapping. This class has no isActiveStatus helper, so
	 * callers compare the string themselves.
	 */
	private String active;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * DATE_AND_TIME asks the date field to show the time part of onDate as well, not just the
	 * date.
	 */
	@FormProperties(captionKey = "ON_DATE_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getOnDate() {
		return onDate;
	}

	public void setOnDate(LocalDateTime onDate) {
		this.onDate = onDate;
	}

	@FormProperties(captionKey = "WEATHER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnweatherType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(Long weatherType) {
		this.weatherType = weatherType;
	}

	/**
	 * A NUMBER input type is declared because the backing field is a BigDecimal.
	 */
	@FormProperties(captionKey = "TEMPERATURE_NS", inputType = InputType.NUMBER)
	public BigDecimal getTemperature() {
		return temperature;
	}

	public void setTemperature(BigDecimal temperature) {
		this.temperature = temperature;
	}

	@FormProperties(captionKey = "WIND_DIRECTION_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnwindDirection.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(Long windDirection) {
		this.windDirection = windDirection;
	}

	@FormProperties(captionKey = "WIND_SPEED_DESC_NS")
	public String getWindSpeedDesc() {
		return windSpeedDesc;
	}

	public void setWindSpeedDesc(String windSpeedDesc) {
		this.windSpeedDesc = windSpeedDesc;
	}

	@FormProperties(captionKey = "PRECIPITATION_NS")
	public String getPrecipitation() {
		return precipitation;
	}

	public void setPrecipitation(String precipitation) {
		this.precipitation = precipitation;
	}

	@FormProperties(captionKey = "USER_COMMENT_NS")
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
