package si.galsavo.mm.entities;

import java.io.Serializable;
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
	@Transient
	private Boolean locationCanBeEmpty;
	@Transient
	private Date dateFromFilter;
	@Transient
	private Date dateToFilter;
	private Long weatherType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ID_WEB_CALL")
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

	@TableProperties(captionKey = "WEATHER_TYPE_NS")
	@FormProperties(captionKey = "WEATHER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnweatherType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(Long weatherType) {
		this.weatherType = weatherType;
	}
}
