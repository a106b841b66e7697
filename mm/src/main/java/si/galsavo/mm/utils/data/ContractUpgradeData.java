/*
 * Holds the inputs for upgrading a contract; the upgrade type given to the constructor chooses
 * between a berth upgrade and a boat upgrade. Alongside idPogodbe it keeps a chosen boat id,
 * chosen VMVzorciPs samples, an upgrade date entered through a date field, and chosen berth ids.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.VMVzorciPs;

public class ContractUpgradeData implements Serializable {
	private static final long serialVersionUID = 1L;

	private ContractUpgradeType upgradeType;
	private Long idPogodbe;
	private Long selectedBoatId;
	/**
	 * Both selection lists start empty rather than null, and their getters return the live lists,
	 * so callers may add items directly.
	 */
	private List<VMVzorciPs> selectedSamples = new ArrayList<>();
	private LocalDate upgradeDate;
	private List<Long> selectedBerthIds = new ArrayList<>();

	public ContractUpgradeData(ContractUpgradeType upgradeType) {
		this.upgradeType = upgradeType;
	}

	public ContractUpgradeType getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(ContractUpgradeType upgradeType) {
		this.upgradeType = upgradeType;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public Long getSelectedBoatId() {
		return selectedBoatId;
	}

	public void setSelectedBoatId(Long selectedBoatId) {
		this.selectedBoatId = selectedBoatId;
	}

	public List<VMVzorciPs> getSelectedSamples() {
		return selectedSamples;
	}

	public void setSelectedSamples(List<VMVzorciPs> selectedSamples) {
		this.selectedSamples = selectedSamples;
	}

	@FormProperties(captionKey = "UPGRADE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getUpgradeDate() {
		return upgradeDate;
	}

	public void setUpgradeDate(LocalDate upgradeDate) {
		this.upgradeDate = upgradeDate;
	}

	public List<Long> getSelectedBerthIds() {
		return selectedBerthIds;
	}

	public void setSelectedBerthIds(List<Long> selectedBerthIds) {
		this.selectedBerthIds = selectedBerthIds;
	}

	public enum ContractUpgradeType {
		BERTH_UPGRADE, BOAT_UPGRADE;

		/**
		 * These checks are instance methods, so they cannot be called when upgradeType is null;
		 * callers must test for null first or get a NullPointerException.
		 */
		public boolean isBerthUpgrade() {
			return this == BERTH_UPGRADE;
		}

		public boolean isBoatUpgrade() {
			return this == BOAT_UPGRADE;
		}
	}
}
