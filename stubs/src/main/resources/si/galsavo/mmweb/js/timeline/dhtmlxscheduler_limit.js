// Stand-in for dhtmlxScheduler's limit extension (see dhtmlxscheduler.js): marked timespans, i.e. coloured
// periods of a timeline row (sections) or of the whole scale, drawn behind the events.
(function() {
	var s = window.scheduler;
	s._marked = [];
	s._markedSeq = 0;
	// options: { start_date, end_date, css, html, sections: { <view>: key or [keys] } }
	s.addMarkedTimespan = function(options) {
		var span = { id: "m" + (++s._markedSeq), start_date: options.start_date, end_date: options.end_date,
			css: options.css || "dhx_time_block", html: options.html || "", sections: null };
		if (options.sections) {
			var keys = [];
			for (var view in options.sections) { keys = keys.concat(options.sections[view]); }
			span.sections = keys.map(String);
		}
		s._marked.push(span);
		return span.id;
	};
	s.deleteMarkedTimespan = function(id) {
		s._marked = id ? s._marked.filter(function(m) { return m.id !== id; }) : [];
	};
	// The spans that cover a row (section key) and cross [from, to).
	s.getMarkedSpans = function(key, from, to) {
		if (!s.config.display_marked_timespans) { return []; }
		return s._marked.filter(function(m) {
			return m.start_date < to && m.end_date > from && (!m.sections || m.sections.indexOf(String(key)) >= 0);
		});
	};
	// True when the time lies in a span marked "dhx_time_block" for the row: no events may be created there.
	s.checkLimitViolation = function(key, start, end) {
		return !s.getMarkedSpans(key, start, end).some(function(m) { return m.css === "dhx_time_block"; });
	};
})();
