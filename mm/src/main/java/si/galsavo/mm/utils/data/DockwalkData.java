/*
 * Bundles a currentDate with lists of berths, reservations, contract berths, daily exit and return
 * events, subleases, berth and vessel checks, maintenance records, vessel notes and orders. It
 * also holds two lists of owner ids and two Nstanje values. Every member is a plain getter and
 * setter pair with no logic, so the object is filled field by field and then read as a whole.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nstanje;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VContractBerth;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VRezervac;

public class DockwalkData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * currentDate is a java.util.Date, unlike the LocalDate used by other holders in this package,
	 * so any conversion is done by whoever sets it.
	 */
	private Date currentDate;
	/**
	 * No list is initialised, so each one stays null until its setter is called, and readers must
	 * treat null apart from an empty list.
	 */
	private List<Nnprivez> berths;
	private List<VRezervac> reservations;
	private List<VContractBerth> contractBerths;
	/**
	 * dailyExitReturnEvents holds whatever VDogodki list the setter received; nothing here filters
	 * it by currentDate.
	 */
	private List<VDogodki> dailyExitReturnEvents;
	private List<VBerthSublease> berthSubleases;
	private List<PreglediPrivez> berthChecks;
	private List<Pregledi> vesselChecks;
	private List<BerthMaintenance> berthMaintenances;
	private List<VPlovilabelezke> vesselNotes;
	private List<VPlovilaOrder> vesselOrders;
	/**
	 * The two owner lists hold plain Long ids rather than entities, so a check such as
	 * contains(id) tells only whether that owner id appears in the list.
	 */
	private List<Long> ownerNegativeBalanceIds;
	private List<Long> ownerOverdueInvoicesIds;
	/**
	 * presentState and absentState are single Nstanje values rather than lists, set independently
	 * of each other and of the lists.
	 */
	private Nstanje presentState;
	private Nstanje absentState;

	public Date getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate;
	}

	public List<Nnprivez> getBerths() {
		return berths;
	}

	public void setBerths(List<Nnprivez> berths) {
		this.berths = berths;
	}

	public List<VRezervac> getReservations() {
		return reservations;
	}

	public void setReservations(List<VRezervac> reservations) {
		this.reservations = reservations;
	}

	public List<VContractBerth> getContractBerths() {
		return contractBerths;
	}

	public void setContractBerths(List<VContractBerth> contractBerths) {
		this.contractBerths = contractBerths;
	}

	public List<VDogodki> getDailyExitReturnEvents() {
		return dailyExitReturnEvents;
	}

	public void setDailyExitReturnEvents(List<VDogodki> dailyExitReturnEvents) {
		this.dailyExitReturnEvents = dailyExitReturnEvents;
	}

	public List<VBerthSublease> getBerthSubleases() {
		return berthSubleases;
	}

	public void setBerthSubleases(List<VBerthSublease> berthSubleases) {
		this.berthSubleases = berthSubleases;
	}

	public List<PreglediPrivez> getBerthChecks() {
		return berthChecks;
	}

	public void setBerthChecks(List<PreglediPrivez> berthChecks) {
		this.berthChecks = berthChecks;
	}

	public List<Pregledi> getVesselChecks() {
		return vesselChecks;
	}

	public void setVesselChecks(List<Pregledi> vesselChecks) {
		this.vesselChecks = vesselChecks;
	}

	public List<BerthMaintenance> getBerthMaintenances() {
		return berthMaintenances;
	}

	public void setBerthMaintenances(List<BerthMaintenance> berthMaintenances) {
		this.berthMaintenances = berthMaintenances;
	}

	public List<VPlovilabelezke> getVesselNotes() {
		return vesselNotes;
	}

	public void setVesselNotes(List<VPlovilabelezke> vesselNotes) {
		this.vesselNotes = vesselNotes;
	}

	public List<VPlovilaOrder> getVesselOrders() {
		return vesselOrders;
	}

	public void setVesselOrders(List<VPlovilaOrder> vesselOrders) {
		this.vesselOrders = vesselOrders;
	}

	public List<Long> getOwnerNegativeBalanceIds() {
		return ownerNegativeBalanceIds;
	}

	public void setOwnerNegativeBalanceIds(List<Long> ownerNegativeBalanceIds) {
		this.ownerNegativeBalanceIds = ownerNegativeBalanceIds;
	}

	public List<Long> getOwnerOverdueInvoicesIds() {
		return ownerOverdueInvoicesIds;
	}

	public void setOwnerOverdueInvoicesIds(List<Long> ownerOverdueInvoicesIds) {
		this.ownerOverdueInvoicesIds = ownerOverdueInvoicesIds;
	}

	public Nstanje getPresentState() {
		return presentState;
	}

	public void setPresentState(Nstanje presentState) {
		this.presentState = presentState;
	}

	public Nstanje getAbsentState() {
		return absentState;
	}

	public void setAbsentState(Nstanje absentState) {
		this.absentState = absentState;
	}
}
