/*
 * Drives a one-record form for a PreglediPrivez. The constructor treats an entity without an ID as
 * an insert; init then fills defaults, builds the view and sets the required, enabled and visible
 * states. Handlers react to nstanjePrivez changes, cancel and confirm. Confirm sends the entity to
 * the BerthReview backend check-and-save, and it either shows a warning or closes the form and
 * posts a success event on the global bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NstanjePrivez;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthReviewFormPresenter extends BasePresenter {
	
	private BerthReviewFormView view;
	private PreglediPrivez preglediPrivez;
	private List<NstanjePrivez> berthStates;
	/**
	 * Existing reviews open with both fields disabled and no confirm button, so they are read-only
	 * in this form.
	 */
	private boolean insertOperation;
	/**
	 * Set as the last step of init, so value-change events arriving while the view is still being
	 * built do not touch the comment.
	 */
	private boolean viewInitialized;
	
	public BerthReviewFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthReviewFormView view,
			PreglediPrivez preglediPrivez) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.preglediPrivez = preglediPrivez;
		this.insertOperation = Objects.isNull(preglediPrivez.getIdPreglediPrivez());
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("REVIEW_NS"));
		// Defaults are filled in before view.init, so the form binds to the completed entity.
		setDefaultValues();
		view.init(preglediPrivez, getDataSourceMap());
		// These three steps come after view.init because they act on fields that init creates.
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		viewInitialized = true;
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getBerthReview().setDefaultPreglediPrivezValues(preglediPrivez);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// Kept in berthStates as well as the data source, so the change handler can look up each
		// state's default comment.
		berthStates = getEjbProxy().getSifranti().getAllEntries(NstanjePrivez.class, false);
		dataSourceMap.put("nstanjePrivez", new ListDataSource<>(berthStates, NstanjePrivez.class));
		
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setNstanjePrivezFieldInputRequired();
		view.setKomentarFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setNstanjePrivezFieldEnabled(insertOperation);
		view.setKomentarFieldEnabled(insertOperation);
	}

	private void setFieldsVisibility() {
		view.setConfirmButtonVisible(insertOperation);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// emptyIfNull keeps a null property ID from throwing here.
		if(StringUtils.emptyIfNull(event.getPropertyID()).equals("nstanjePrivez")) {
			doActionOnNstanjePrivezFieldChange();
		}
	}
	
	private void doActionOnNstanjePrivezFieldChange() {
		// Matches on trimmed codes taken from the entity, not from the event, so a bean value " A
		// " finds the state whose sifra is "A". A match with a non-blank default comment fills the
		// comment; no match, or a blank default, clears it to null.
		NstanjePrivez currentState = berthStates.stream()
				.filter(s -> StringUtils.areTrimmedStrEql(preglediPrivez.getNstanjePrivez(), s.getSifra()))
				.findFirst()
				.orElse(null);
		if(Objects.nonNull(currentState) && StringUtils.isNotBlank(currentState.getDefaultComment())) {
			view.setCommentValue(currentState.getDefaultComment());
		} else {
			view.setCommentValue(null);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToCheckAndInsertOrUpdateBerthReview();
	}
	
	private void tryToCheckAndInsertOrUpdateBerthReview() {
		// Only CheckException is turned into a warning that leaves the form open; any other
		// exception propagates.
		try {
			checkAndInsertOrUpdateBerthReview();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateBerthReview() throws CheckException {
		// The save runs first, so the notification, the close and the success event happen only if
		// it does not throw.
		getProxy().getEjbProxy().getBerthReview().checkAndInsertOrUpdateBerthReview(getMarinaProxy(), preglediPrivez);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// BerthReviewManagerPresenter handles this event type by re-running its table search.
		getGlobalEventBus().post(new BerthEvents.BerthReviewWriteToDBSuccessEvent());
	}
}
