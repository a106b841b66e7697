/*
 * Sets up the e-mail template search screen. It titles the view, writes defaults into the supplied
 * filter object, initialises the form with lookup data, and applies rights and settings to the
 * location field. It then adds the results table and runs the first search. Search and clear
 * buttons arrive as events. Subclasses reach the table through getEmailTemplateTablePresenter,
 * which is set during construction.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnemailTemplateType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class EmailTemplateSearchPresenter extends BasePresenter {

	private EmailTemplateSearchView view;
	private EmailTemplateTablePresenter emailTemplateTablePresenter;
	/**
	 * This one object is shared with the form and the table presenter; defaults are written into
	 * it in place.
	 */
	private VEmailTemplate emailTemplateFilterData;

	public EmailTemplateSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, EmailTemplateSearchView view, VEmailTemplate emailTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.emailTemplateFilterData = emailTemplateFilterData;

		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TEMPLATE_NP") +
		" - " + getProxy().getTranslation("EMAIL_NS"));
		// Defaults go in before view.init so the form opens with them: the user's current
		// location, locationCanBeEmpty true, and act set to the YES value. Values already present
		// are kept.
		setDefaultFilterValues(emailTemplateFilterData);
		view.init(emailTemplateFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addEmailTemplateTableAndPerformSearch();
	}

	private void setDefaultFilterValues(VEmailTemplate emailTemplateFilterData) {
		if(Objects.isNull(emailTemplateFilterData.getNnlocationId())) {
			emailTemplateFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(emailTemplateFilterData.getLocationCanBeEmpty())) {
			emailTemplateFilterData.setLocationCanBeEmpty(true);
		}
		if(StringUtils.isBlank(emailTemplateFilterData.getAct())) {
			emailTemplateFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		// Keys match form field ids; only locations active for the current user are offered.
		dataSourceMap.put("nnlocationId", 
				new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		// Template types come from the code table, requested with akt matched to the YES value and
		// opis as the ordering field.
		dataSourceMap.put("type", 
				new ListDataSource<NnemailTemplateType>(getProxy().getEjbProxy().getSifranti().
						getAllActiveEntriesOrdered(NnemailTemplateType.class, 
								"akt", YesNoKey.YES.engVal(), false, 
								"opis", true), NnemailTemplateType.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		// The location field is editable only with the SWITCH_LOCATION right, and the next method
		// shows it only when the locations module setting is on.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(
				RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addEmailTemplateTableAndPerformSearch() {
		emailTemplateTablePresenter = view.addEmailTemplateTable(getProxy(), emailTemplateFilterData);
		emailTemplateTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Every search restarts at the first page rather than staying on the current one.
		emailTemplateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form is cleared; no search runs until search is pressed again.
		view.clearAllFormFields();
	}

	public EmailTemplateTablePresenter getEmailTemplateTablePresenter() {
		return emailTemplateTablePresenter;
	}

}
