package com.ixrolix.beehive.entity

/**
 * Answer of bonusPoint/exchange.c; only the outcome fields are known.
 */
class ExchangeResult : BaseOldEntity()
