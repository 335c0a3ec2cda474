package fetch

import kotlinx.coroutines.CoroutineScope
import request.Request

// Coroutine body that hands the collector to the source's handler and returns its result.
fun fetch(source: DataSource, collector: Request): suspend CoroutineScope.() -> Any? = {
	source.handler.handle(collector)
}
