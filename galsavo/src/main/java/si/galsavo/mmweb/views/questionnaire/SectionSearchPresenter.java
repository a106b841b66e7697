/*
 * Drives the section search window. The constructor captions the view, fills in the default filter
 * value, builds the filter form, attaches the section table and runs a first search, in that
 * order. One Section object serves as both the form bean and the table filter, so form values
 * reach the table presenter's queries without copying. Search and clear clicks arrive as events on
 * the presenter bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SectionSearchPresenter extends BasePresenter {

	private SectionSearchView view;
	private SectionTablePresenter sectionTablePresenter;
	private Section sectionFilterData;
	
	public SectionSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SectionSearchView view,
													Section sectionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sectionFilterData = sectionFilterData;
		view.setViewCaption(proxy.getTranslation("SECTION_NP"));
		// Defaults are set before view.init builds the form from this bean, so the form starts
		// with them.
		setDefaultFilterValues(sectionFilterData);
		// Passing null means the field creator gets no list data sources.
		view.init(sectionFilterData, null);
		sectionTablePresenter = view.addSectionTable(getProxy(), sectionFilterData);
		// Searching here fills the table as soon as the window is built.
		sectionTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(Section sectionFilterData) {
		// Only a blank act is replaced: null or an empty value becomes YesNoKey.YES.engVal(),
		// while any existing value is kept.
		if(StringUtils.isBlank(sectionFilterData.getAct())) {
			sectionFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// A new search restarts at the first page, since the filter may have changed how many
		// results there are.
		sectionTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the view's fields are cleared; nothing is searched until the next search click.
		view.clearAllFormFields();
	}
	
	public SectionTablePresenter getSectionTablePresenter() {
		return sectionTablePresenter;
	}

	public Section getSectionFilterData() {
		return sectionFilterData;
	}

}
