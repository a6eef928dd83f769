package com.fenvonia.trucpal.eventbus

/**
 * Description: 尝试开启Atom
 */
class MaybeCreateAtomEvent
