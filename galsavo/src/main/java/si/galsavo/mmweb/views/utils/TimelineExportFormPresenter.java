/*
 * Runs the timeline PDF export dialog. It fills blank fields of the given ExportConfig with
 * defaults and passes that same object to the view, along with choice lists for format and
 * orientation. It then listens on the presenter bus for the cancel and confirm buttons. On confirm
 * it applies the defaults again and makes sure the name ends in ".pdf". It then closes the view
 * and posts the config object on the global bus in a TimelineExportConfigConfirmEvent.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.PageFormatType;
import si.galsavo.common.enums.PageOrientationType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineExportConfigConfirmEvent;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class TimelineExportFormPresenter extends BasePresenter {

	private TimelineExportFormView view;
	private ExportConfig exportConfig;
	
	public TimelineExportFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, TimelineExportFormView view, ExportConfig exportConfig) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.exportConfig = exportConfig;
		// The caption is set before init, and init fills the defaults before view.init, so the
		// form opens showing them.
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		return getProxy().getTranslation("EXPORT_CONFIGURATION");
	}

	private void init() {
		setDefaultValues();
		view.init(exportConfig, getDataSourceMap());
	}
	
	/**
	 * Each value is replaced only when blank or null, so values already set by the caller or user
	 * are kept.
	 */
	private void setDefaultValues() {
		if(StringUtils.isBlank(exportConfig.getName())) {
			exportConfig.setName("export");
		}
		if(StringUtils.isBlank(exportConfig.getFormat())) {
			exportConfig.setFormat(PageFormatType.A4.getCode());
		}
		if(StringUtils.isBlank(exportConfig.getOrientation())) {
			exportConfig.setOrientation(PageOrientationType.PORTRAIT.getAltCode());
		}
		if(exportConfig.getZoom() == null) {
			exportConfig.setZoom(BigDecimal.ONE);
		}
		if(exportConfig.getDpi() == null) {
			// Dpi and callback have no field in the form, so these defaults are the values that
			// reach the confirm event.
			exportConfig.setDpi(new BigDecimal(96));
		}
		if(StringUtils.isBlank(exportConfig.getCallback())) {
			exportConfig.setCallback("true");
		}
	}

	/**
	 * The keys match the "format" and "orientation" property ids the view builds fields for, each
	 * backed by locale-dependent export choices.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("format", new ListDataSource<>(PageFormatType.getAvailableTypesForExport(getProxy().getLocale()),
				NameValueData.class));
		dataSourceMap.put("orientation", new ListDataSource<>(PageOrientationType.getAvailableTypesForExport(getProxy().getLocale()),
				NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		// Defaults are applied again so a field cleared in the form falls back to its default,
		// e.g. an emptied name becomes "export" and then "export.pdf".
		setDefaultValues();
		setExportName();
		view.closeView();
		// Posted on the global bus, not the presenter bus, so listeners outside this dialog
		// receive the confirmed config.
		getGlobalEventBus().post(new TimelineExportConfigConfirmEvent(exportConfig));
	}

	private void setExportName() {
		// The check lowercases with the locale, so "Plan.PDF" is kept as is, while "plan" becomes
		// "plan.pdf"; setDefaultValues has already made the name non-blank.
		if(!StringUtils.toLowerCase(getProxy().getLocale(), exportConfig.getName()).endsWith(".pdf")) {
			exportConfig.setName(exportConfig.getName() + ".pdf");
		}
	}
}
