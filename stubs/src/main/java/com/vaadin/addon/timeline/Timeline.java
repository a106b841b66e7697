// Stand-in for the Timeline add-on's com.vaadin.addon.timeline.Timeline (no registry serves it): a date/value table of its graphs.
package com.vaadin.addon.timeline;

import com.vaadin.data.Container;
import com.vaadin.data.Item;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.Table;

import java.awt.Color;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the graphs as a Table instead of drawing them as the add-on does: one row per distinct
 * date, in date order, and one column per data source in the order added. Chart mode, vertical
 * axis range, grid lines, bar thickness, colours and zoom settings are only stored and change
 * nothing on screen. Only source registration, captions, units and the visible date range rebuild
 * the table, and points outside that range are left out of it.
 */
public class Timeline extends CustomComponent {

	public enum ChartMode {
		LINE, BAR, SCATTER
	}

	public enum PropertyId {
		TIMESTAMP, VALUE
	}

	private final Map<Container.Indexed, Object[]> dataSources = new LinkedHashMap<>();
	private final Map<Container.Indexed, String> captions = new LinkedHashMap<>();
	private final Map<Container.Indexed, String> units = new LinkedHashMap<>();
	private final Map<Container.Indexed, Color> outlineColors = new LinkedHashMap<>();
	private final Map<Container.Indexed, Color> fillColors = new LinkedHashMap<>();
	private final Map<String, Long> zoomLevels = new LinkedHashMap<>();
	private final Table table = new Table();
	private ChartMode chartMode = ChartMode.LINE;
	private Date visibleFrom;
	private Date visibleTo;
	private float verticalAxisMin;
	private float verticalAxisMax;
	private float[] verticalGridLines;
	private boolean uniformBarThicknessEnabled;
	private boolean zoomLevelsVisible = true;
	private boolean chartModesVisible = true;
	private String zoomLevelsCaption;
	private String chartModesCaption;

	public Timeline() {
		table.setSizeFull();
		setCompositionRoot(table);
		addStyleName("v-timeline");
	}

	public void addGraphDataSource(Container.Indexed container, Object timestampPropertyId, Object valuePropertyId) {
		dataSources.put(container, new Object[] { timestampPropertyId, valuePropertyId });
		refresh();
	}

	public void removeAllGraphDataSources() {
		dataSources.clear();
		refresh();
	}

	public void setGraphCaption(Container.Indexed container, String caption) {
		captions.put(container, caption);
		refresh();
	}

	public void setVerticalAxisLegendUnit(Container.Indexed container, String unit) {
		units.put(container, unit);
		refresh();
	}

	public void setGraphOutlineColor(Container.Indexed container, Color color) {
		outlineColors.put(container, color);
	}

	public void setGraphFillColor(Container.Indexed container, Color color) {
		fillColors.put(container, color);
	}

	public void setVisibleDateRange(Date from, Date to) {
		visibleFrom = from;
		visibleTo = to;
		refresh();
	}

	public void setChartMode(ChartMode chartMode) {
		this.chartMode = chartMode;
	}

	public void setVerticalAxisRange(float min, float max) {
		verticalAxisMin = min;
		verticalAxisMax = max;
	}

	public void setVerticalGridLines(float[] gridLines) {
		verticalGridLines = gridLines;
	}

	public void setUniformBarThicknessEnabled(boolean enabled) {
		uniformBarThicknessEnabled = enabled;
	}

	public void addZoomLevel(String caption, Long time) {
		zoomLevels.put(caption, time);
	}

	public void setZoomLevelsCaption(String caption) {
		zoomLevelsCaption = caption;
	}

	public void setChartModesCaption(String caption) {
		chartModesCaption = caption;
	}

	public void setZoomLevelsVisible(boolean visible) {
		zoomLevelsVisible = visible;
	}

	public void setChartModesVisible(boolean visible) {
		chartModesVisible = visible;
	}

	private void refresh() {
		table.removeAllItems();
		for (Object propertyId : table.getContainerPropertyIds().toArray()) {
			table.removeContainerProperty(propertyId);
		}
		table.addContainerProperty(PropertyId.TIMESTAMP, String.class, null, "", null, null);
		Map<Date, Map<String, Object>> rows = new TreeMap<>();
		int column = 0;
		for (Map.Entry<Container.Indexed, Object[]> source : dataSources.entrySet()) {
			String columnId = "graph" + column++;
			String caption = captions.containsKey(source.getKey()) ? captions.get(source.getKey()) : columnId;
			String unit = units.containsKey(source.getKey()) ? " (" + units.get(source.getKey()) + ")" : "";
			table.addContainerProperty(columnId, Object.class, null, caption + unit, null, null);
			for (Object itemId : source.getKey().getItemIds()) {
				Item sourceItem = source.getKey().getItem(itemId);
				Date timestamp = (Date) sourceItem.getItemProperty(source.getValue()[0]).getValue();
				if (timestamp == null || (visibleFrom != null && timestamp.before(visibleFrom))
						|| (visibleTo != null && timestamp.after(visibleTo))) {
					continue;
				}
				if (!rows.containsKey(timestamp)) {
					rows.put(timestamp, new LinkedHashMap<String, Object>());
				}
				rows.get(timestamp).put(columnId, sourceItem.getItemProperty(source.getValue()[1]).getValue());
			}
		}
		DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale() == null ? Locale.getDefault() : getLocale());
		for (Map.Entry<Date, Map<String, Object>> row : rows.entrySet()) {
			Item item = table.addItem(row.getKey());
			item.getItemProperty(PropertyId.TIMESTAMP).setValue(format.format(row.getKey()));
			for (Map.Entry<String, Object> value : row.getValue().entrySet()) {
				item.getItemProperty(value.getKey()).setValue(value.getValue());
			}
		}
	}
}
