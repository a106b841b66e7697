package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "MAINTENANCETASKPERIOD")
public class MaintenanceTaskPeriod implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMaintenanceTaskPeriod;
	private Integer frequency;
	private LocalDate dateTo;

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	public Long getIdMaintenanceTaskPeriod() {
		return idMaintenanceTaskPeriod;
	}

	public void setIdMaintenanceTaskPeriod(Long idMaintenanceTaskPeriod) {
		this.idMaintenanceTaskPeriod = idMaintenanceTaskPeriod;
	}

	public enum FrequencyType {
		DEFAULT("DEFAULT");

		private final String code;

		FrequencyType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (FrequencyType t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}
}
