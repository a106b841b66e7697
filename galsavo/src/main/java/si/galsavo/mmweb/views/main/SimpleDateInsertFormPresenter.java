/*
 * Runs a small dialog for entering one date and announces the result on the global event bus,
 * tagged with the caller's id. init fills a DateInputData with the start date and hands it to the
 * view, which binds its field to that same object. Confirm closes the view and posts a
 * DateInsertedEvent carrying the date then held there, while cancel only closes the view.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;

import si.galsavo.mm.utils.data.DateInputData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DateInsertedEvent;

public class SimpleDateInsertFormPresenter extends BasePresenter {

	private SimpleDateInsertFormView view;
	/**
	 * Copied unchanged into the DateInsertedEvent so listeners on the shared global bus can tell
	 * which request the date answers.
	 */
	private String id;
	private DateInputData dateInputData;

	public SimpleDateInsertFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SimpleDateInsertFormView view, String id) {
		// The short constructor fills in default translated title and field caption, and starts
		// from the current date as reported by the database utilities.
		this(globalEventBus, presenterEventBus, proxy, view, id, proxy.getTranslation("INSERT_DATE"),
				proxy.getTranslation("DATE_NS"),
				proxy.getEjbProxy().getUtils().getCurrentDBLocalDate());
	}

	public SimpleDateInsertFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SimpleDateInsertFormView view, String id, String windowTitle, String dateFieldCaption, LocalDate date) {
		super(globalEventBus, presenterEventBus, proxy, view);
		init(view, id, windowTitle, dateFieldCaption, date);
	}

	private void init(SimpleDateInsertFormView view, String id, String windowTitle, String dateFieldCaption, LocalDate date) {
		this.view = view;
		this.id = id;
		dateInputData = new DateInputData();
		dateInputData.setDate(date);
		view.setViewCaption(windowTitle);
		view.init(dateInputData, dateFieldCaption);
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.closeView();
		// The date is read at confirm time, so it reflects any edit the bound field made to
		// dateInputData since init.
		getGlobalEventBus().post(new DateInsertedEvent(id, dateInputData.getDate()));
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

}
