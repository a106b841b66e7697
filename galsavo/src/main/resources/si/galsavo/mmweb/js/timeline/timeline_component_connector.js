// Connector of si.galsavo.mmweb.js.timeline.TimelineComponentJS: draws the shared state with the scheduler and
// sends the user's actions to the server functions the component registers.
window.si_galsavo_mmweb_js_timeline_TimelineComponentJS = function() {
	var self = this, scheduler = window.scheduler, element = this.getElement(), hooks = [];
	element.className += " mm-timeline-component";

	function eventJSON(id) { return mmTimeline.toEventJSON(scheduler.getEvent(id)); }
	function on(name, fn) { hooks.push(scheduler.attachEvent(name, function() { return scheduler._obj === element ? fn.apply(null, arguments) : true; })); }

	function attachListeners() {
		hooks.forEach(function(h) { scheduler.detachEvent(h); });
		hooks = [];
		on("onClick", function(id) { self.onEventClicked(eventJSON(id)); return true; });
		on("onEventAdded", function(id) { self.onEventAdded(eventJSON(id)); });
		on("onEventChanged", function(id) { self.onEventChanged(eventJSON(id)); });
		on("onCellClick", function(x, y, date) { self.onCellClick(String(x), String(y), date.valueOf()); });
		on("onCellDblClick", function(x, y, date) { self.onCellDblClick(String(x), String(y), date.valueOf()); });
		on("onEmptyDblClick", function(date) { self.onEmptyDblClick(mmTimeline.formatDate(date)); });
		on("onYScaleClick", function(index) { self.onYScaleClick(String(index)); });
		on("onEventMouseHold", function(id) { self.onEventMouseHold(eventJSON(id)); });
		on("onContextMenu", function(id) { self.onEventRightClick(eventJSON(id)); });
		on("onNavButton", function(dir) { if (dir === "prev") { self.onButtonBackClick(); } else { self.onButtonForwardClick(); } });
		on("onViewChange", function(mode) { self.onViewChange(mode); });
	}

	function load(state) {
		mmTimeline.applySchedulerConfig(state.schedulerConfig);
		if (state.timelineLocale) { mmTimeline.applySchedulerConfig({ locale: state.timelineLocale }); }
		if (state.schedulerXy && state.schedulerXy.navHeight !== undefined && state.schedulerXy.navHeight !== null) {
			scheduler.xy.nav_height = state.schedulerXy.navHeight;
		} else {
			scheduler.xy.nav_height = 40;
		}
		var view = mmTimeline.createView(state.timelineConfig, state.yAxisValueJSONList, state.eventJSONList);
		mmTimeline.markTimespans(state.markedTimespanList);
		scheduler._obj = element;
		scheduler._date = mmTimeline.startDate(state.timelineConfig);
		scheduler._mode = view.name;
		mmTimeline.loadEvents(state.eventJSONList);
	}

	this.initTimeline = function() {
		var state = self.getState();
		if (state.initListeners !== false || hooks.length === 0) { attachListeners(); }
		load(state);
	};
	this.updateTimeline = function() { load(self.getState()); };
	this.deleteEvent = function(id) { delete scheduler._events[id]; scheduler.render(); };
	this.setEventColor = function(id, color, textColor) {
		var ev = scheduler.getEvent(id);
		// a null colour keeps the item's own background (the STC presenter recolours only the text of resource bookings)
		if (ev) { ev.color = color || ev.color; ev.textColor = textColor; scheduler.updateEvent(id); }
	};
	this.setDragCreate = function(dragCreate) { scheduler.config.drag_create = dragCreate; };
	this.setTimeStep = function(step) { scheduler.config.time_step = step; scheduler.render(); };
	this.setStartHour = function(hour) { scheduler.config.first_hour = hour; scheduler.render(); };
	this.exportToPDF = function(config) { scheduler.exportToPDF(typeof config === "string" ? JSON.parse(config) : config); };

	this.addResizeListener(element, function() { if (scheduler._obj === element) { scheduler.render(); } });
	this.onUnregister = function() {
		hooks.forEach(function(h) { scheduler.detachEvent(h); });
		if (scheduler._obj === element) { scheduler._obj = null; }
	};
};
