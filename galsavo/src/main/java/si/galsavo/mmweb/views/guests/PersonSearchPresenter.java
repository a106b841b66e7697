/*
 * Drives a person search view. It builds the filter form over a VOsebe and, when the filter
 * carries a Plovila id, captions and ticks the registered field. It then adds the result table,
 * runs the first search, and focuses the "priimek" field after a short delay. Search clicks rerun
 * the query from the first page and select the first row; clear empties the form fields.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;

public class PersonSearchPresenter extends BasePresenter {
	
	private PersonSearchView view;
	private VOsebe personFilterData;
	private PersonTablePresenter personTablePresenter;
	private Long idPlovila = null; 
	
	public PersonSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, PersonSearchView personSearchView, VOsebe personFilterData) {
		super(eventBus, viewEventBus, proxy, personSearchView);
		this.view = personSearchView;
		this.personFilterData = personFilterData;
		// Prijavljeni is set to false before init, but the id is reset to 0 only after init, so
		// the first search uses whatever id the caller put in the filter.
		this.personFilterData.setPrijavljeni(false);
		init();
		this.personFilterData.setId(0L);
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("GUEST_NP"));
		view.init(personFilterData, getDataSourceMap());
		// A null or zero idPlovila means no Plovila lookup: the caption is unchanged and the
		// idPlovila field stays null.
		if (personFilterData.getIdPlovila() != null && personFilterData.getIdPlovila().compareTo(0L) != 0) {
			Plovila plovilo = getProxy().getEjbProxy().getUtils().findEntity(Plovila.class, personFilterData.getIdPlovila());
			// Only a found Plovila with a non-blank name changes the caption and ticks the field.
			// The caption is the REGISTERED translation, a space, the ON translation, a space, and
			// the name.
			if (plovilo != null && StringUtils.isNotBlank(plovilo.getName())) {
				view.setRegisteredFieldCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("REGISTERED"))).append(" ")
						.append(getProxy().getTranslation("ON")).append(" ").append(plovilo.getName()).toString());
				idPlovila = plovilo.getId();
				view.setRegisteredFieldValue(true);
			}
		}
		addPersonTableAndPerformSearch();
		// The delayed event comes back to handlEvent below, which focuses "priimek".
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}

	private void addPersonTableAndPerformSearch() {
		personTablePresenter = view.addPersonTable(getProxy(), personFilterData);
		performPersonSearch();
	}

	private void performPersonSearch() {
		personTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();		
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Always an empty map, so the form gets no list data sources.
		return new HashMap<>();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Clears the current selection, reruns the search, and then selects the first row of the
		// new results.
		view.deselectPerson();
		performPersonSearch();
		personTablePresenter.selectFirstPerson();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
		// Resets the id filter to 0, as the constructor does after init.
		personFilterData.setId(0L);
	}
	
	public PersonTablePresenter getPersonTablePresenter() {
		return personTablePresenter;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}
	
	@Subscribe
	private void handlEvent(DelayedEvent event) {
		view.focusByPropertyId("priimek");
	}

}
