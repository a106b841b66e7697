/*
 * Persists a maintenance-task period that holds a generated key, a frequency and an end date, and
 * offers the same frequency choices that worker-task periods offer.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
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

	/** The worker-task frequencies: a maintenance plan hands its frequency on to its worker tasks. */
	public static class FrequencyType {

		/**
		 * Returns whatever list WorkerTaskPeriod.FrequencyType builds for the same proxy, so both
		 * kinds of period offer identical choices and labels.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return WorkerTaskPeriod.FrequencyType.getAvailableTypes(marinaProxy);
		}
	}
}
