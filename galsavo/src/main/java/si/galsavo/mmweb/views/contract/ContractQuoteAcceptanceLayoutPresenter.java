/*
 * Drives the page where a customer accepts a contract quote. On construction it either shows an
 * expired or already-signed notice, or loads a web page template, the contract's samples and
 * option lists and hands them to the view with a ContractQuoteAcceptanceData object that the view
 * fills in. Event bus handlers then react to field changes, file uploads and the count of initials
 * fields, while that shared object gathers the customer's choices. On the accept event the input
 * is checked, derived values are added, the data is saved and the browser is sent to the contract
 * signature URL.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.NnAmperage;
import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.ContractQuoteAcceptanceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.HtmlEvents;

public class ContractQuoteAcceptanceLayoutPresenter extends BasePresenter {
	
	/**
	 * Upload identifiers compared, after trimming, with FileUploadedEvent ids to decide which
	 * document a file belongs to.
	 */
	public static final String BOAT_INSURANCE_UPLOAD_ID = "BOAT_INSURANCE_UPLOAD_ID";
	public static final String BOAT_LICENSE_UPLOAD_ID = "BOAT_LICENSE_UPLOAD_ID";
	
	private ContractQuoteAcceptanceLayoutView view;
	
	/**
	 * webPageContent, samples and amperages below are set only when init reaches the template
	 * path.
	 */
	private Long idWebPageTemplate;
	private MPogodbe contract;
	private String webPageContent;
	private List<NnAmperage> amperages;
	private List<VMVzorciPs> samples;
	/**
	 * Shared with the view through init; the view writes the customer's choices into it and the
	 * presenter adds derived values before saving it.
	 */
	private ContractQuoteAcceptanceData contractQuoteAcceptanceData;
	
	/**
	 * Set only after init finishes, so FormFieldValueChangedEvents delivered while the constructor
	 * runs are ignored.
	 */
	private boolean viewInitialized;
	
	public ContractQuoteAcceptanceLayoutPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			ContractQuoteAcceptanceLayoutView view, Long idWebPageTemplate, MPogodbe contract) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.idWebPageTemplate = idWebPageTemplate;
		this.contract = contract;
		// The acceptance data always carries the contract id, which the save needs to tie it to
		// this contract.
		this.contractQuoteAcceptanceData = new ContractQuoteAcceptanceData();
		contractQuoteAcceptanceData.setIdPogodbe(contract.getIdPogodbe());

		init();
		viewInitialized = true;
	}
	
	private void init() {
		// Contracts that are neither open nor quotes get the expired notice; this runs before the
		// signature check, so an expired signed contract shows the expired notice.
		if (!(contract.isOpen() || contract.isQuote())) {
			showContractExpiredInformation(contract);
			return;
		}
		
		// A non-null owner signature id means the quote was already accepted and signed.
		if (Objects.nonNull(contract.getIdOwnerSignature())) {
			showContractAlreadySignedInformation(contract);
			return;
		}
		
		WebPageTemplate webPageTemplate = getWebPageTemplateForContractQuoteAcceptance();
		// With no template nothing is rendered and the page stays empty.
		if (Objects.isNull(webPageTemplate)) {
			return;
		}
		
		// The content is kept in a field because checkInput later scans it for document tags.
		webPageContent = getEjbProxy().getWebPageTemplate().
				getWebPageContentFromTemplateWithQueryParameter(getMarinaProxy(), webPageTemplate, contract.getIdPogodbe());
		samples = getContractSamples();
		// The same string goes to the view as a byte stream; getBytes uses the platform default
		// charset.
		view.init(webPageTemplate.getCss(), new ByteArrayInputStream(webPageContent.getBytes()), 
				contract, samples, contractQuoteAcceptanceData, 
				StringUtils.getBoolFromEngStr(webPageTemplate.getNativeComponent()), 
				StringUtils.getBoolFromEngStr(webPageTemplate.getRemoveAppCss()), 
				getDataSourceMap());
	}
	
	private WebPageTemplate getWebPageTemplateForContractQuoteAcceptance() {
		// An explicitly given template id wins; otherwise the template registered for the quote
		// acceptance type is used.
		if (Objects.nonNull(idWebPageTemplate)) {
			return getEjbProxy().getUtils().findEntity(WebPageTemplate.class, idWebPageTemplate);
		}
		
		return getEjbProxy().getWebPageTemplate().getWebPageTemplateByType(getMarinaProxy(), 
				NnwebPageTemplateType.WebPageTemplateType.CONTRACT_QUOTE_ACCEPTANCE);
	}
	
	private void showContractExpiredInformation(MPogodbe contract) {
		// Prefers a templated info page for the contract; a blank result falls back to a
		// translated warning.
		String pageContent = getEjbProxy().getWebPageTemplate().
				getWebPageContentFromTemplateByTypeAndQueryParameter(getMarinaProxy(), 
						NnwebPageTemplateType.WebPageTemplateType.CONTRACT_EXPIRED_INFO, contract.getIdPogodbe());
		if (StringUtils.isNotBlank(pageContent)) {
			view.showPageContent(pageContent);
		} else {
			view.showWarning(getProxy().getTranslation("CONTRACT_IS_EXPIRED_OR_CANCELLED"));
		}
	}
	
	private void showContractAlreadySignedInformation(MPogodbe contract) {
		// Same fallback as the expired notice, using the already-signed template type and message.
		String pageContent = getEjbProxy().getWebPageTemplate().
				getWebPageContentFromTemplateByTypeAndQueryParameter(getMarinaProxy(), 
						NnwebPageTemplateType.WebPageTemplateType.CONTRACT_ALREADY_SIGNED_INFO, contract.getIdPogodbe());
		if (StringUtils.isNotBlank(pageContent)) {
			view.showPageContent(pageContent);
		} else {
			view.showWarning(getProxy().getTranslation("CONTRACT_WAS_ALREADY_SIGNED"));
		}
	}
	
	/**
	 * Loads the contract's unreversed samples and marks every one selected, so the customer
	 * deselects rather than selects; setCalculatedValuesBeforeSave later sends the ids of those
	 * left unselected.
	 */
	private List<VMVzorciPs> getContractSamples() {
		VMVzorciPs sampleFilterData = new VMVzorciPs();
		sampleFilterData.setIdPogodbe(contract.getIdPogodbe());
		sampleFilterData.setUnreversed(true);
		List<VMVzorciPs> samples = getEjbProxy().getSample().getMVzorciPsResultList(getMarinaProxy(), -1, -1, sampleFilterData, null);
		samples.stream().forEach(s -> s.setSelected(true));
		return samples;
	}
	
	/**
	 * Builds option lists keyed by name: powerSimple holds the location's amperages, while power,
	 * parking and dockBoxRental hold service templates of the matching group. It also stores
	 * amperages, which getSelectedPower later searches.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		amperages = getEjbProxy().getSifranti().getAllAmperages(getProxy().getLocationId());
		dataSourceMap.put("powerSimple", new ListDataSource<>(amperages, NnAmperage.class));
		dataSourceMap.put("power", new ListDataSource<>(
				getServiceTemplatesByGroupType(ServiceGroupTemplate.Type.POWER), VServiceTemplate.class));
		dataSourceMap.put("parking", new ListDataSource<>(
				getServiceTemplatesByGroupType(ServiceGroupTemplate.Type.PARKING), VServiceTemplate.class));
		dataSourceMap.put("dockBoxRental", new ListDataSource<>(
				getServiceTemplatesByGroupType(ServiceGroupTemplate.Type.DOCK_BOX_RENTAL), VServiceTemplate.class));
		
		return dataSourceMap;
	}
	
	/**
	 * Filters service templates by current location (with locationCanBeEmpty set), active status,
	 * the given group type, group template selection set to yes and an active group.
	 */
	private List<VServiceTemplate> getServiceTemplatesByGroupType(ServiceGroupTemplate.Type groupType) {
		VServiceTemplate serviceTemplateFilterData = new VServiceTemplate();
		serviceTemplateFilterData.setNnlocationId(getProxy().getLocationId());
		serviceTemplateFilterData.setLocationCanBeEmpty(true);
		serviceTemplateFilterData.setStatus(ServiceTemplate.Status.ACTIVE.getCode());
		serviceTemplateFilterData.setGroupType(groupType.getCode());
		serviceTemplateFilterData.setGroupTemplateSelection(YesNoKey.YES.engVal());
		serviceTemplateFilterData.setGroupStatus(ServiceGroupTemplate.Status.ACTIVE.getCode());
		return getEjbProxy().getServiceTemplate().getServiceTemplateFilterResultList(getMarinaProxy(), -1, -1, serviceTemplateFilterData, null);
	}
	
	
	@Subscribe
	public void handleEvent(HtmlEvents.ElementsCountEvent event) {
		// A null count is treated as zero, so no initials fields are created.
		view.createInitialTextFields(NumberUtils.zeroIfNull(event.getCount()).intValue());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		
		// Opting in to the loyalty program or text alerts clears the opt-out box, and opting out
		// clears both; each action reads the value already stored in the shared data object.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "loyaltyProgram")) {
			doActionOnLoyaltyProgramFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "loyaltyTextAlert")) {
			doActionOnLoyaltyTextAlertFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "loyaltyOptOut")) {
			doActionOnLoyaltyOptOutFieldValueChange();
		}
	}

	private void doActionOnLoyaltyProgramFieldValueChange() {
		if (Utils.getPrimitiveFromBoolean(contractQuoteAcceptanceData.getLoyaltyProgram())) {
			view.setCheckboxValueByIdForQuote("loyaltyOptOut", false);
		}
	}
	
	private void doActionOnLoyaltyTextAlertFieldValueChange() {
		if (Utils.getPrimitiveFromBoolean(contractQuoteAcceptanceData.getLoyaltyTextAlert())) {
			view.setCheckboxValueByIdForQuote("loyaltyOptOut", false);
		}
	}
	
	private void doActionOnLoyaltyOptOutFieldValueChange() {
		if (Utils.getPrimitiveFromBoolean(contractQuoteAcceptanceData.getLoyaltyOptOut())) {
			view.setCheckboxValueByIdForQuote("loyaltyProgram", false);
			view.setCheckboxValueByIdForQuote("loyaltyTextAlert", false);
		}
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// The uploaded bytes are kept for the save and the button caption shows the file name; ids
		// matching neither constant are ignored.
		if (StringUtils.areTrimmedStrEql(event.getId(), BOAT_INSURANCE_UPLOAD_ID)) {
			contractQuoteAcceptanceData.setBoatInsuranceFileData(event.getFileByteDataFromFile());
			view.setBoatInsuranceUploadButtonCaption(event.getFile().getName());
		} else if (StringUtils.areTrimmedStrEql(event.getId(), BOAT_LICENSE_UPLOAD_ID)) {
			contractQuoteAcceptanceData.setBoatLicenseFileData(event.getFileByteDataFromFile());
			view.setBoatLicenseUploadButtonCaption(event.getFile().getName());
		}
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractQuoteAcceptEvent event) {
		// Order matters: a failed check stops before saving, and a failed save stops before the
		// redirect. Check failures show as warnings, others as errors.
		try {
			checkInput();
			saveData();
			redirectToContractSignature(event.isRequestCcToken());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Initials must all be non-blank and, ignoring case and surrounding spaces, equal the first:
	 * "ab" and " AB" pass, while "AB" and "" fail on blankness. With no initials fields this check
	 * is skipped.
	 */
	private void checkInput() throws CheckException {
		List<String> initials = view.getInitials();
		if (Utils.isNotNullOrEmpty(initials)) {
			if (initials.stream().anyMatch(i -> StringUtils.isBlank(i))) {
				throw new CheckException(getProxy().getTranslation("PLEASE_TYPE_YOUR_INITIALS_ON_ALL_REQUIRED_PLACES"));
			}
			
			String firstInitial = initials.get(0);
			if (!initials.stream().allMatch(i -> StringUtils.areTrimmedUpperStrEql(i, firstInitial))) {
				throw new CheckException(getProxy().getTranslation("ALL_INITIALS_MUST_MATCH"));
			}
		}

		// A document is required only when the loaded page contains its tag name, so a template
		// without the tag never demands that upload.
		if (webPageContent.contains(ContractQuoteAcceptanceData.WebPageTag.BOAT_INSURANCE_DOCUMENT.getName())) {
			if (Objects.isNull(contractQuoteAcceptanceData.getBoatInsuranceFileData())) {
				throw new CheckException(getProxy().getTranslation("DOCUMENT_MUST_BE_UPLOADED",
						getProxy().getTranslation("INSURANCE_NS")));
			}
		}
		
		if (webPageContent.contains(ContractQuoteAcceptanceData.WebPageTag.BOAT_LICENSE_DOCUMENT.getName())) {
			if (Objects.isNull(contractQuoteAcceptanceData.getBoatLicenseFileData())) {
				throw new CheckException(getProxy().getTranslation("DOCUMENT_MUST_BE_UPLOADED",
						getProxy().getTranslation("LICENSE_NS")));
			}
		}
	}
	
	private void saveData() throws IrmException {
		// Derived values are set first because the save takes the whole data object.
		setCalculatedValuesBeforeSave();
		getEjbProxy().getContract().saveContractQuoteAcceptanceData(getMarinaProxy(), contractQuoteAcceptanceData);
	}
	
	private void setCalculatedValuesBeforeSave() {
		contractQuoteAcceptanceData.setGeneratedComment(createContractGeneratedCommentFromInput());
		List<String> initials = view.getInitials();
		if (Utils.isNotNullOrEmpty(initials)) {
			// Initials are stored once, from the first field: " ab " becomes "AB"; checkInput
			// already proved the rest match.
			contractQuoteAcceptanceData.setInitials(initials.get(0).trim().toUpperCase());
		}
		
		List<Long> unselectedSampleIds = samples.stream().filter(s -> !Utils.getPrimitiveFromBoolean(s.getSelected()))
				.map(s -> s.getIdVps()).collect(Collectors.toList());
		contractQuoteAcceptanceData.setUnselectedSampleIds(unselectedSampleIds);
		// The id list is rebuilt on each save, so a repeated accept adds no duplicates; each
		// chosen power, parking and dock box id is added when set.
		contractQuoteAcceptanceData.setServiceTemplateIds(new ArrayList<>());
		if (Objects.nonNull(contractQuoteAcceptanceData.getPower())) {
			contractQuoteAcceptanceData.getServiceTemplateIds().add(contractQuoteAcceptanceData.getPower());
		}
		if (Objects.nonNull(contractQuoteAcceptanceData.getParking())) {
			contractQuoteAcceptanceData.getServiceTemplateIds().add(contractQuoteAcceptanceData.getParking());
		}
		if (Objects.nonNull(contractQuoteAcceptanceData.getDockBoxRental())) {
			contractQuoteAcceptanceData.getServiceTemplateIds().add(contractQuoteAcceptanceData.getDockBoxRental());
		}
		// Water has no id field: a true water flag adds the id of the first WATER group template,
		// if there is one.
		if (Utils.getPrimitiveFromBoolean(contractQuoteAcceptanceData.getWater())) {
			List<VServiceTemplate> waterTemplates = getServiceTemplatesByGroupType(ServiceGroupTemplate.Type.WATER);
			if (Utils.isNotNullOrEmpty(waterTemplates)) {
				contractQuoteAcceptanceData.getServiceTemplateIds().add(waterTemplates.get(0).getId());
			}
		}
	}
	
	/**
	 * Builds a text note from the simple choices: a power line with the matched amperage's
	 * description and, if waterSimple is set, a water line with translated yes or no. Each line
	 * ends with Const.LINE_SEPARATOR; with neither choice the result is an empty string.
	 */
	private String createContractGeneratedCommentFromInput() {
		StringBuilder commentBuilder = new StringBuilder();
		NnAmperage selectedPower = getSelectedPower();
		if (Objects.nonNull(selectedPower)) {
			commentBuilder.append(getProxy().getTranslation("POWER_NS")).append(": ")
			.append(selectedPower.getOpis()).append(Const.LINE_SEPARATOR);
		}
		if (Objects.nonNull(contractQuoteAcceptanceData.getWaterSimple())) {
			String waterDecision = contractQuoteAcceptanceData.getWaterSimple() ? 
					getProxy().getTranslation("YES_AD") : getProxy().getTranslation("NO_AD");
			commentBuilder.append(getProxy().getTranslation("WATER_NS")).append(": ")
			.append(waterDecision).append(Const.LINE_SEPARATOR);
		}
		return commentBuilder.toString();
	}
	
	private NnAmperage getSelectedPower() {
		// Matches powerSimple against amperage ids; returns null when none matches.
		return amperages.stream()
				.filter(a -> NumberUtils.isEqualTo(a.getId(), contractQuoteAcceptanceData.getPowerSimple()))
				.findFirst().orElse(null);
	}
	
	private void redirectToContractSignature(boolean requestCcToken) {
		// The requestCcToken flag from the accept event is passed straight to the URL builder.
		String url = getEjbProxy().getContract().createUrlAddressForContractSignature(getMarinaProxy(), contract, requestCcToken);
		view.redirectToUrl(url);
	}

}
