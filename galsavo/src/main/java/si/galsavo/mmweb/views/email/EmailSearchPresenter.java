/*
 * Runs the email search screen: it prepares one shared filter object for a status group, hands it
 * to the view, gets an email table presenter back from the view and starts a search. Tabs map to
 * status groups; selecting a tab rewrites the filter's status fields for that group and reloads
 * the first page. Construction order matters: defaults are applied before the view binds the
 * filter, and the table must exist before the initial tab choice triggers a search. On the PC
 * version it opens on the error tab when error emails exist, otherwise on received emails.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.NnemailStatus.EmailStatusGroup;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;

public class EmailSearchPresenter extends BasePresenter {

	/**
	 * Tab identifiers, compared after trimming with TabSelectionChangedEvent ids and passed to
	 * selectTabById.
	 */
	public static final String RECEIVED_EMAIL_TAB_ID = "receivedEmailTabId";
	public static final String SENT_EMAIL_TAB_ID = "sentEmailTabId";
	public static final String ERROR_EMAIL_TAB_ID = "errorSentEmailTabId";
	public static final String NOT_YET_SENT_EMAIL_TAB_ID = "notYetSentEmailTabId";
	public static final String DRAFT_EMAIL_TAB_ID = "draftEmailTabId";
	public static final String PRINTED_EMAIL_TAB_ID = "printedEmailTabId";
	
	private EmailSearchView view;
	/**
	 * One filter instance for the whole screen; later steps change its fields instead of replacing
	 * it, and the view and table are given this same reference.
	 */
	private VEmail emailFilterData;
	
	private EmailTablePresenter emailTablePresenter;
	
	public EmailSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EmailSearchView view, VEmail emailFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.emailFilterData = emailFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(emailFilterData, getDataSourceMap());
		addOrReplaceComponents();
		selectProperTab();
	}
	
	public String getViewCaption() {
		return getProxy().getTranslation("EMAIL_NP");
	}

	private void setDefaultFilterValues() {
		// A missing group defaults to received, and deleted emails are excluded for every group.
		if (emailFilterData.getStatusGroup() == null) {
			emailFilterData.setStatusGroup(EmailStatusGroup.RECEIVED.getCode());
		}
		emailFilterData.setStatusExclude(NnemailStatus.EmailStatus.DELETED.getCode());
		
		EmailStatusGroup statusGroup = EmailStatusGroup.fromCode(emailFilterData.getStatusGroup());
		// Any group the switch does not name falls back to the sent filter.
		switch (statusGroup) {
		case ERROR:
			setFilterValuesForErrorEmails(emailFilterData);
			break;
		case NOT_YET_SENT:
			setFilterValuesForNotYetSentEmails();
			break;
		case SENT:
			setFilterValuesForSentEmails();
			break;
		case RECEIVED:
			setFilterValuesForReceivedEmails();
			break;
		case DRAFT:
			setFilterValuesForDrafts();
			break;
		case PRINTED:
			setFilterValuesForPrintedEmails();
			break;
		default:
			setFilterValuesForSentEmails();
			break;
		}
	}

	/**
	 * Each group setter sets status, systemGenerated and statusList together, clearing what the
	 * previous group left; for example going from sent to received sets statusList to null so the
	 * SENT_OK list does not remain alongside status RECEIVED_OK.
	 */
	private void setFilterValuesForReceivedEmails() {
		emailFilterData.setStatus(NnemailStatus.EmailStatus.RECEIVED_OK.getCode());
		emailFilterData.setSystemGenerated(Boolean.FALSE);
		emailFilterData.setStatusList(null);
	}

	private void setFilterValuesForSentEmails() {
		emailFilterData.setStatus(null);
		emailFilterData.setSystemGenerated(null);
		emailFilterData.setStatusList(Arrays.asList(NnemailStatus.EmailStatus.SENT_OK.getCode()));
	}
	
	/**
	 * Takes the filter as a parameter so isAnyErrorEmailPresent can apply it to a copy without
	 * touching the shared filter.
	 */
	private void setFilterValuesForErrorEmails(VEmail emailFilterData) {
		emailFilterData.setStatus(null);
		emailFilterData.setSystemGenerated(null);
		emailFilterData.setStatusList(Arrays.asList(NnemailStatus.EmailStatus.ERROR.getCode()));
	}
	
	private void setFilterValuesForNotYetSentEmails() {
		emailFilterData.setStatus(null);
		// Not-yet-sent is limited to system-generated emails with NOT_SENT status.
		emailFilterData.setSystemGenerated(Boolean.TRUE);
		emailFilterData.setStatusList(Arrays.asList(NnemailStatus.EmailStatus.NOT_SENT.getCode()));
	}

	private void setFilterValuesForDrafts() {
		emailFilterData.setStatus(NnemailStatus.EmailStatus.DRAFT.getCode());
		emailFilterData.setSystemGenerated(null);
		emailFilterData.setStatusList(null);
	}
	
	private void setFilterValuesForPrintedEmails() {
		emailFilterData.setStatus(NnemailStatus.EmailStatus.PRINTED.getCode());
		emailFilterData.setSystemGenerated(null);
		emailFilterData.setStatusList(null);
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Status choices for the view come from active NnemailStatus entries, queried with "akt"
		// and the English value of YesNoKey.YES.
		dataSourceMap.put("status", new ListDataSource<NnemailStatus>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntries(NnemailStatus.class, "akt", YesNoKey.YES.engVal(), Boolean.FALSE), NnemailStatus.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		emailTablePresenter = view.addEmailTable(getProxy(), emailFilterData);
	}
	
	private void selectProperTab() {
		if (getProxy().isPcVersion()) {
			// Because of the short-circuit the error count query runs only when the group is not
			// already error; choosing the error tab here calls no search itself.
			if (emailFilterData.getEmailStatusGroup().isError() || isAnyErrorEmailPresent()) {
				view.selectTabById(ERROR_EMAIL_TAB_ID);
			} else {
				// Otherwise the group is reset to received even if another group was set, and the
				// first page is loaded.
				emailFilterData.setStatusGroup(EmailStatusGroup.RECEIVED.getCode());
				setFilterValuesForReceivedEmails();
				view.selectTabById(RECEIVED_EMAIL_TAB_ID);
				emailTablePresenter.goToFirstPageAndSearch();
			}
		} else {
			emailTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	private boolean isAnyErrorEmailPresent() {
		// Works on a copy built from the current filter, so the shared filter's group and status
		// fields stay unchanged during the count.
		VEmail emailFilterData = new VEmail(this.emailFilterData);
		emailFilterData.setStatusGroup(EmailStatusGroup.ERROR.getCode());
		setFilterValuesForErrorEmails(emailFilterData);
		if (getProxy().getEjbProxy().getEmails().getEmailFilterResultsCount(getMarinaProxy(), emailFilterData) > 0) {
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		// An id that matches no tab leaves the filter as it is but still reloads the first page.
		if (StringUtils.areTrimmedStrEql(event.getId(), RECEIVED_EMAIL_TAB_ID)) {
			emailFilterData.setStatusGroup(EmailStatusGroup.RECEIVED.getCode());
			setFilterValuesForReceivedEmails();
		} else if (StringUtils.areTrimmedStrEql(event.getId(), SENT_EMAIL_TAB_ID)) {
			emailFilterData.setStatusGroup(EmailStatusGroup.SENT.getCode());
			setFilterValuesForSentEmails();
		} else if (StringUtils.areTrimmedStrEql(event.getId(), ERROR_EMAIL_TAB_ID)) {
			emailFilterData.setStatusGroup(EmailStatusGroup.ERROR.getCode());
			setFilterValuesForErrorEmails(emailFilterData);
		} else if (StringUtils.areTrimmedStrEql(event.getId(), NOT_YET_SENT_EMAIL_TAB_ID)) {
			emailFilterData.setStatusGroup(EmailStatusGroup.NOT_YET_SENT.getCode());
			setFilterValuesForNotYetSentEmails();
		} else if (StringUtils.areTrimmedStrEql(event.getId(), DRAFT_EMAIL_TAB_ID)) {
			emailFilterData.setStatusGroup(EmailStatusGroup.DRAFT.getCode());
			setFilterValuesForDrafts();
		} else if (StringUtils.areTrimmedStrEql(event.getId(), PRINTED_EMAIL_TAB_ID)) {
			emailFilterData.setStatusGroup(EmailStatusGroup.PRINTED.getCode());
			setFilterValuesForPrintedEmails();
		}
		emailTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching resets to the first page before the view shows the results area.
		emailTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing only empties the form fields; no search runs until the next search click or tab
		// change.
		view.clearAllFormFields();
	}
	
	public EmailTablePresenter getEmailTablePresenter() {
		return emailTablePresenter;
	}

	public VEmail getEmailFilterData() {
		return emailFilterData;
	}
}
