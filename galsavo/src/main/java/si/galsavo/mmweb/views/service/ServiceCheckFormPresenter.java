/*
 * Checks a list of service entries against the minimum prices of their service codes, and asks the
 * user, one entry at a time, whether to raise a gross value that is below its minimum. The
 * constructor runs the check at once: codes are fetched for the distinct code strings of the
 * entries, and the loop stops at the first entry that shows a question. The answer comes back as a
 * DialogButtonClickedEvent. The presenter may then update and save the entry, records its id, and
 * restarts the loop, so questions appear one after another until no unchecked entry falls short.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class ServiceCheckFormPresenter extends BasePresenter {
		
	/**
	 * Sender id sent with the question and matched in handleEvent, so only answers to this dialog
	 * are acted on.
	 */
	public static final String MIN_PRICE_UPDATE_ID = "MIN_PRICE_UPDATE_ID";
	private ServiceCheckFormView view;
	private List<MStoritve> services;
	private List<MNnstomar> serviceCodes;
	/**
	 * Ids of entries already asked about, which are skipped when the loop reruns after each
	 * answer.
	 */
	private List<Long> checkedServiceIds;
	/**
	 * Entry the open question refers to; it is set before showQuestion and read by the answer
	 * handler.
	 */
	private MStoritve checkedService;
	
	public ServiceCheckFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			ServiceCheckFormView view, List<MStoritve> services) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.services = services;
		checkedServiceIds = new ArrayList<>();
		init();
	}
	
	private void init() {
		checkServices();
	}
	
	private void checkServices() {
		if(Utils.isNullOrEmpty(services)) {
			return;
		}
		// Entries with codes A, A and B query the bean with [A, B].
		if(Utils.isNullOrEmpty(serviceCodes)) {
			List<String> codes = services.stream().map(MStoritve::getStoritev).distinct().collect(Collectors.toList());
			serviceCodes = getEjbProxy().getServiceCode().getAllServiceCodesByIdList(codes);
		}
		// If no fetched code has a minimum price, no entry can fall short, so the loop is skipped.
		if(Utils.isNotNullOrEmpty(serviceCodes) && serviceCodes.stream().anyMatch(sc -> Objects.nonNull(sc.getMinPrice()))) {
			checkMinimumPricesForServices();
		}
	}

	/**
	 * Breaking after the first question keeps one dialog open at a time, and
	 * doActionOnMinPriceUpdateDecision resumes the loop.
	 */
	private void checkMinimumPricesForServices() {
		for (MStoritve service : services) {
			MNnstomar serviceCode = getServiceCodeByCode(service.getStoritev());
			if(checkMinimumPriceForServiceAndShowQuestion(serviceCode, service)) {
				break;
			}
		}
	}

	/**
	 * Returns the first code whose sifra matches by StringUtils.areTrimmedUpperStrEql, or null
	 * when none does.
	 */
	private MNnstomar getServiceCodeByCode(String sifra) {
		return serviceCodes.stream()
				.filter(sc -> StringUtils.areTrimmedUpperStrEql(sc.getSifra(), sifra))
				.findFirst()
				.orElse(null);
	}
	
	private boolean checkMinimumPriceForServiceAndShowQuestion(MNnstomar serviceCode, MStoritve service) {
		// False means no question: the entry has no matching code, or the code has no minimum, or
		// the entry was already answered.
		if(Objects.isNull(serviceCode) || Objects.isNull(serviceCode.getMinPrice()) || checkedServiceIds.contains(service.getIdStoritve())) {
			return false;
		}
		// A gross value of 40 against a minimum of 50 leads to a question.
		if(NumberUtils.isSmallerThan(service.getBrutoServiceValue(), serviceCode.getMinPrice())) {
			checkedService = service;
			String question = new StringBuilder(StringUtils.emptyIfNull(serviceCode.getOpis())).append(" - ")
					.append(getProxy().getTranslation("MINIMUM_PRICE_FOR_THIS_SERVICE_IS",
							FormatUtils.formatNumberByLocale(serviceCode.getMinPrice(), getProxy().getLocale())))
					.toString();
			question += "<br />"+ getProxy().getTranslation("DO_YOU_WANT_TO_UPDATE_AMOUNT_TO_MINIMUM_PRICE");
			view.showQuestion(MIN_PRICE_UPDATE_ID, question);
			return true;
		}
		return false;
	}
	
	
	/*Events*/
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), MIN_PRICE_UPDATE_ID)) {
			doActionOnMinPriceUpdateDecision(event.getDialogButtonType());
		}
	}

	private void doActionOnMinPriceUpdateDecision(DialogButtonType dialogButtonType) {
		if(dialogButtonType.isYes()) {
			MNnstomar serviceCode = getServiceCodeByCode(checkedService.getStoritev());
			checkedService.setBrutoServiceValue(serviceCode.getMinPrice());
			checkedService.setAuto(YesNoKey.NO.sloVal());
			getEjbProxy().getServices().updateMStoritve(getMarinaProxy(), checkedService);
			getGlobalEventBus().post(new ServiceEvents.ServiceWriteToDBSuccessEvent().setEntity(checkedService));
		}
		// Recording the id before resuming is what prevents the loop from asking about the same
		// entry again after a No answer, which leaves its value below the minimum.
		checkedServiceIds.add(checkedService.getIdStoritve());
		checkMinimumPricesForServices();
	}
	
}
