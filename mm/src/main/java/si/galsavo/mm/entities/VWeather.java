/*
 * Maps V_WEATHER rows to an entity for weather at a location: a timestamp, temperature, wind
 * direction and speed description, precipitation, a user comment, and a weather type stored both
 * as a Long id and as a text description. Transient fields hold a location flag and a date range
 * that JPA never persists. Most of the reading values have table metadata only, so forms expose
 * just active, location, weather type and the two date filters.
 */
package si.galsavo.mm.entities;

import java.math.BigDecimal;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_WEATHER")
public class VWeather implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idWebCall;
	private String active;
	private Long nnlocationId;
	/**
	 * A wrapper Boolean, so it can be null as well as true or false; it has no caption metadata
	 * and is set only by callers.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	/**
	 * The filter bounds use java.util.Date while onDate is a LocalDateTime, so comparing them
	 * needs a conversion between the two types with a time zone.
	 */
	@Transient
	private Date dateFromFilter;
	@Transient
	private Date dateToFilter;
	private LocalDateTime onDate;
	private BigDecimal temperature;
	private String windDirection;
	private String windSpeedDesc;
	private String precipitation;
	private String userComment;
	private Long weatherType;
	private String weatherTypeOpis;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * visible = false keeps the caption key attached while marking this column as not visible.
	 */
	@TableProperties(captionKey = "ID_WEB_CALL", visible = false)
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(Date dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(Date dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	/**
	 * The numeric type is hidden in tables and shares the WEATHER_TYPE_NS caption with
	 * weatherTypeOpis, which is the visible column; in forms the same key names a combo of
	 * NnweatherType beans keyed by their Long id.
	 */
	@TableProperties(captionKey = "WEATHER_TYPE_NS", visible = false)
	@FormProperties(captionKey = "WEATHER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnweatherType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(Long weatherType) {
		this.weatherType = weatherType;
	}

	/**
	 * Has no form metadata and is not kept in step with weatherType by this class, so setting
	 * weatherType in memory leaves this description unchanged.
	 */
	@TableProperties(captionKey = "WEATHER_TYPE_NS")
	public String getWeatherTypeOpis() {
		return weatherTypeOpis;
	}

	public void setWeatherTypeOpis(String weatherTypeOpis) {
		this.weatherTypeOpis = weatherTypeOpis;
	}

	@TableProperties(captionKey = "ON_DATE_NS")
	public LocalDateTime getOnDate() {
		return onDate;
	}

	public void setOnDate(LocalDateTime onDate) {
		this.onDate = onDate;
	}

	@TableProperties(captionKey = "TEMPERATURE_NS")
	public BigDecimal getTemperature() {
		return temperature;
	}

	public void setTemperature(BigDecimal temperature) {
		this.temperature = temperature;
	}

	@TableProperties(captionKey = "WIND_DIRECTION_NS")
	public String getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	@TableProperties(captionKey = "WIND_SPEED_DESC_NS")
	public String getWindSpeedDesc() {
		return windSpeedDesc;
	}

	public void setWindSpeedDesc(String windSpeedDesc) {
		this.windSpeedDesc = windSpeedDesc;
	}

	@TableProperties(captionKey = "PRECIPITATION_NS")
	public String getPrecipitation() {
		return precipitation;
	}

	public void setPrecipitation(String precipitation) {
		this.precipitation = precipitation;
	}

	@TableProperties(captionKey = "USER_COMMENT_NS")
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}
}
