/*
 * Fills a BerthOwnerInfoView with read-only summary lines for one berth over a date range: the
 * active owners by type, the first subleaser, and, if the filter asks for it, the first contract.
 * The constructor calls view.initView before adding any lines. If the berth id or either date is
 * missing, nothing is added. refreshData clears the view and rebuilds it from the same filter
 * object, so changes made to the object returned by getBerthOwnerFilterData appear on the next
 * refresh. Owner double-clicks from the view reach this presenter's bus and are passed on to the
 * global bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BerthOwnerType;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VContractBerth;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class BerthOwnerInfoPresenter extends BasePresenter {
	
	private BerthOwnerInfoView view;
	private VBerthOwner berthOwnerFilterData;

	public BerthOwnerInfoPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthOwnerInfoView view, VBerthOwner berthOwnerFilterData, OrientationType orientation) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthOwnerFilterData = berthOwnerFilterData;
		// initView must come first because it creates the layout that every add call writes into.
		view.initView(orientation);
		addComponents();
	}
	
	private void addComponents() {
		// All three values are required; if any one is null the view stays empty.
		if(!Objects.isNull(berthOwnerFilterData.getIdPrivez()) 
				&& !Objects.isNull(berthOwnerFilterData.getDateFrom()) 
				&& !Objects.isNull(berthOwnerFilterData.getDateTo())) {
			
			addBerthOwnersInformation();
			addBerthSubleasersInformation();
			
			if(berthOwnerFilterData.isAddContractData()) {
				addBerthContractInformation();
			}
		}
	}
	
	private void addBerthOwnersInformation() {
		List<VBerthOwner> berthOwnerList = getEjbProxy().getBerthOwner().getAllActiveBerthOwnersByIdPrivezAndDateRange(
				Arrays.asList(berthOwnerFilterData.getIdPrivez()), berthOwnerFilterData.getDateFrom(), berthOwnerFilterData.getDateTo());
		// Codes of owner types already shown, so each type gets one line.
		List<Long> addedTypes = new ArrayList<>();
		for (VBerthOwner berthOwner : berthOwnerList) {
			BerthOwnerType.Type berthOwnerType = BerthOwnerType.Type.fromCode(berthOwner.getType());
			// Example: rows with types BERTH_OWNER, BERTH_OWNER, OWNER_OCCUPIED give two lines,
			// the first BERTH_OWNER and the OWNER_OCCUPIED; UNKNOWN rows never show, and the
			// service's order decides which duplicate wins.
			if(berthOwnerType != BerthOwnerType.Type.UNKNOWN && !addedTypes.contains(berthOwnerType.getCode())) {//only first of each type
				String ownerText = getOwnerText(berthOwner.getIdLastnika(), berthOwner.getOwner());
				view.addOwnerTextFieldWithClickLayout(getCaptionForBerthOwnerType(berthOwnerType), berthOwner.getIdLastnika(), ownerText);
				addedTypes.add(berthOwnerType.getCode());
			}
		}
	}
	
	private String getOwnerText(Long idLastnika, String owner) {
		// Taxpayer status is checked only on the range's start date.
		boolean ownerTaxPayer = getEjbProxy().getTaxpayer().isOwnerTaxpayerOnDate(idLastnika, berthOwnerFilterData.getDateFrom());
		String taxPayer = new StringBuilder().append(getProxy().getTranslation("TAXPAYER_NS")).append(": ")
				.append(ownerTaxPayer ? getProxy().getTranslation("YES_AD") : getProxy().getTranslation("NO_AD")).toString();
		// Gives text of the form owner (taxpayer label: yes/no), all words taken from translation
		// keys.
		return new StringBuilder().append(owner).append(" (").append(taxPayer).append(")").toString();
	}
	
	private String getCaptionForBerthOwnerType(BerthOwnerType.Type type) {
		switch (type) {
			case BERTH_OWNER:
				return getProxy().getTranslation("BERTH_OWNER");
			case OWNER_OCCUPIED:
				return getProxy().getTranslation("OWNER_OCCUPIED");
			case PRIVATE_RENTAL:
				return getProxy().getTranslation("PRIVATE_RENTAL");
			// Types not listed get a null caption, so their field has no caption.
			default:
				return null;
		}
	}
	
	private void addBerthSubleasersInformation() {
		List<VBerthSublease> berthSubleaseList = getEjbProxy().getBerthSublease().getAllBerthSubleasesByIdPrivezAndDateRange(
				berthOwnerFilterData.getIdPrivez(), berthOwnerFilterData.getDateFrom(), berthOwnerFilterData.getDateTo());
		if(!Utils.isNullOrEmpty(berthSubleaseList)) {
			// Only the first returned sublease is shown.
			VBerthSublease berthSublease = berthSubleaseList.get(0);
			String ownerText = getOwnerText(berthSublease.getIdLastnika(), berthSublease.getOwner());
			view.addOwnerTextFieldWithClickLayout(getProxy().getTranslation("SUBLEASE_NS"), berthSublease.getIdLastnika(), ownerText);
		}
	}
	
	private void addBerthContractInformation() {
		List<VContractBerth> contractList = getEjbProxy().getContract().getAllContractsWithBerthsByBerthIdListAndDateRange(
				Arrays.asList(berthOwnerFilterData.getIdPrivez()), berthOwnerFilterData.getDateFrom(), berthOwnerFilterData.getDateTo());
		// Only the first returned contract is shown.
		if(Utils.isNotNullOrEmpty(contractList)) {
			VContractBerth firstContract = contractList.get(0);
			addTextFieldsForContract(firstContract);
		}
	}
	
	private void addTextFieldsForContract(VContractBerth contractBerth) {
		// zeroIfNull turns null ids into 0. A positive vessel id gives a boat line that opens
		// vessel owner info; otherwise a positive owner id gives an owner line; if neither is
		// positive, nothing is added.
		if(NumberUtils.zeroIfNull(contractBerth.getIdPlovila()) > 0) {
			view.addBoatTextFieldWithClickLayout(getProxy().getTranslation("CONTRACT_NS"), contractBerth.getIdPlovila(), contractBerth.getPlovilaIme());			
		}
		else if(NumberUtils.zeroIfNull(contractBerth.getIdLastnika()) > 0) {
			String ownerText = getOwnerText(contractBerth.getIdLastnika(), contractBerth.getOwner());
			view.addOwnerTextFieldWithClickLayout(getProxy().getTranslation("CONTRACT_NS"), contractBerth.getIdLastnika(), ownerText);
		}
	}
	
	public VBerthOwner getBerthOwnerFilterData() {
		return berthOwnerFilterData;
	}
	
	public void refreshData() {
		// Clearing first keeps a refresh from adding the lines a second time.
		view.removeAllInnerComponents();
		addComponents();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		getGlobalEventBus().post(event);
	}
	
}
