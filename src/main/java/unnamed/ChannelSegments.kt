package unnamed

import kotlinx.coroutines.internal.ConcurrentLinkedListNode
import kotlinx.coroutines.internal.Segment

val CLOSED = gd5("CLOSED")

// Follows the next links until the list reports CLOSED or m() succeeds on the tail.
@Suppress("UNCHECKED_CAST")
internal fun <N : ConcurrentLinkedListNode<N>> findLastLiveNode(start: N): N {
    var node = start
    while (true) {
        // Retries from the same node when m() fails, since the tail may have moved meanwhile.
        val next = ConcurrentLinkedListNode.a(node)
        when {
            next === CLOSED -> return node
            next == null -> if (node.m()) return node
            else -> node = next as N
        }
    }
}

// Advances to a segment whose id is at least [id] and for which k() is false,
// appending segments made by [createNew] where the list ends.
@Suppress("UNCHECKED_CAST")
internal inline fun <S : Segment<S>> findSegment(
    segment0: S,
    id: Long,
    createNew: Function2<Long, S?, S>
): Any {
    var segment = segment0
    while (segment.f < id || segment.k()) {
        val n = ConcurrentLinkedListNode.a(segment)
        // The result wraps either CLOSED or a segment, so callers must check which one it holds.
        if (n === CLOSED) return wq4.a(CLOSED)
        var next = n as S?
        if (next == null) {
            next = createNew(segment.f + 1, segment)
            // If linking fails, another segment was linked first. The created one is dropped and
            // next is read again.
            if (!segment.o(next)) continue
            if (segment.k()) segment.n()
        }
        segment = next
    }
    return wq4.a(segment)
}
