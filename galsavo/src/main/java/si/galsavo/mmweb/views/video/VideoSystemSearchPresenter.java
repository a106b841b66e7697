/*
 * Sets up a search window for video systems. It sets the caption, fills a default into the filter,
 * builds the filter form on that filter bean, adds the lazy table and runs the first search. The
 * filter object given to the form is the same one handed to the table presenter, so table queries
 * read that object. Search reloads from the first page, and clear empties the form fields.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class VideoSystemSearchPresenter extends BasePresenter {
	
	private VideoSystemSearchView view;
	private VideoSystemTablePresenter videoSystemTablePresenter;
	private NnvideoSystem videoSystemFilterData;
	
	public VideoSystemSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, VideoSystemSearchView view, NnvideoSystem videoSystemFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.videoSystemFilterData = videoSystemFilterData;
		view.setViewCaption(proxy.getTranslation("VIDEO_SYSTEMS"));
		// Defaults must be set before view.init binds the bean, so the form shows them from the
		// start.
		setDefaultFilterValues(videoSystemFilterData);
		// Passing null means no data-source map reaches the field creator.
		view.init(videoSystemFilterData, null);
		videoSystemTablePresenter = view.addVideoSystemTable(getProxy(), videoSystemFilterData);
		videoSystemTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(NnvideoSystem videoSystemFilterData) {
		// A blank act filter becomes the YES value, so the first search filters on it.
		if (StringUtils.isBlank(videoSystemFilterData.getAct())) {
			videoSystemFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching always restarts at the first page, whatever page was shown before.
		videoSystemTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public VideoSystemTablePresenter getVideoSystemTablePresenter() {
		return videoSystemTablePresenter;
	}
	
	public NnvideoSystem getVideoSystemFilterData() {
		return videoSystemFilterData;
	}
}
